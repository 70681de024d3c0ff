package com.velvaren.norlenex.design.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the scroll direction of the attached views: true when the user scrolls up (towards the
 * top), false when down. Only changes are reported; a resumed child starts again from "up".
 */
class ScrollDirectionChangeCallback(private val onDirectionChanged: (Boolean) -> Unit) {

    /**
     * This is null until the first report, so the first scroll always notifies.
     */
    private var scrolledUp: Boolean? = null

    fun attach(view: View) {
        if (view is RecyclerView) {
            view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onScrolled(dy)
            })
        } else {
            view.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY -> onScrolled(scrollY - oldScrollY) }
        }
    }

    fun onChildResumed(view: View) {
        // Clearing the state first forces the next call to notify, so listeners get true.
        scrolledUp = null
        onScrolled(0)
    }

    private fun onScrolled(dy: Int) {
        // A dy of 0, which RecyclerView also sends after a layout pass, counts as up.
        val up = dy <= 0
        if (up != scrolledUp) {
            scrolledUp = up
            onDirectionChanged(up)
        }
    }
}
