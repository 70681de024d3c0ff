package com.velvaren.empikapp.view.common

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/**
 * Measures how tall a layout is at a given width, without attaching it.
 */
class TextMeasurer(private val inflater: LayoutInflater) {

    fun measureHeight(@LayoutRes layoutRes: Int, width: Int): Int {
        // With no parent, the XML layout params of the root are dropped.
        val view = inflater.inflate(layoutRes, null, false)
        // The width is fixed and the height is unbounded, so the result is the full height of the
        // content at that width.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }
}
