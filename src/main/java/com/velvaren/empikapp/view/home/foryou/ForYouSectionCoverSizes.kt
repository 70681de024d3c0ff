/*
 * Reads the carousel's cover dimensions from resources once at construction. One instance is
 * shared by the adapter and the view holder.
 */
package com.velvaren.empikapp.view.home.foryou

import android.view.LayoutInflater
import com.velvaren.empikapp.R
import com.velvaren.empikapp.extension.dimensionPixelSize

class ForYouSectionCoverSizes(inflater: LayoutInflater) {
    private val coverWidth = inflater.dimensionPixelSize(R.dimen.K)
    private val coverGap = inflater.dimensionPixelSize(R.dimen.e)
    /**
     * This is one cover's width plus its gap, and it is used as the recycler's padding value.
     */
    val totalWidth = coverWidth + coverGap
    val itemSpacing = inflater.dimensionPixelSize(R.dimen.J)
    val recyclerPadding = inflater.dimensionPixelSize(R.dimen.L)
    /**
     * Nothing in this class assigns these, so both stay 0.
     */
    var startPadding = 0
        private set
    var endPadding = 0
        private set
}
