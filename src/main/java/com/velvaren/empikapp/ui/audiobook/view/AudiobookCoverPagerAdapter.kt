/*
 * Supplies exactly two fixed pages, the cover at position 0 and the info view at position 1. Each
 * page view is placed in a new centered RelativeLayout that fills the pager, and that wrapper is
 * added to the container. The wrapper is also returned as the page key, which isViewFromObject
 * compares against the page view.
 */
package com.velvaren.empikapp.ui.audiobook.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter

class AudiobookCoverPagerAdapter(
    private val audiobookCover: AudiobookCoverView,
    private val audiobookInfo: AudiobookInfoView
) : PagerAdapter() {

    override fun getCount(): Int {
        // Must match the positions handled in instantiateItem.
        return 2
    }

    override fun instantiateItem(container: ViewGroup, pos: Int): Any {
        val view = when (pos) {
            0 -> audiobookCover
            1 -> audiobookInfo
            else -> null
        }
        // Positions other than 0 and 1 fall through to the base PagerAdapter implementation.
        return view?.let {
            RelativeLayout(it.context).apply {
                layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                gravity = Gravity.CENTER
                addView(it)
            }.also { layout ->
                container.addView(layout)
            }
        } ?: super.instantiateItem(container, pos)
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        // The key is the wrapper layout itself, so a page matches its key only when it is that
        // same wrapper.
        return view == ob
    }

}
