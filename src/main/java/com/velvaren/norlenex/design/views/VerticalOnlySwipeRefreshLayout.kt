/*
 * Stops a SwipeRefreshLayout from taking over sideways drags. It remembers the x position where a
 * touch went down. Once a move drifts sideways by more than the touch slop, it declines to
 * intercept and leaves the gesture to the child.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A custom implementation of [SwipeRefreshLayout] to prevent vertical swipe event
 * to triggered on horizontal swipe.
 */
class VerticalOnlySwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
    SwipeRefreshLayout(context, attrs) {

    @Suppress("DEPRECATION")
    private val touchSlop: Int
        get() = ViewConfiguration.get(context).scaledTouchSlop

    private var downX: Float = 0F

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
            }

            MotionEvent.ACTION_MOVE -> {
                // With a slop of 24 px, a down at x 100 and a move to x 130 give 30 > 24, so this
                // event is not intercepted.
                if (abs(ev.x - downX) > touchSlop) {
                    // prevent scrolling horizontally
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
