/*
 * A FrameLayout that can block touches to its descendants. ViewWithTouchEventsLock supplies
 * setTouchEventsEnabled to switch the lock. While it is disabled, onInterceptTouchEvent claims
 * every event that hitsChild does not match against the children list.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.velvaren.empikapp.util.ViewUtils

open class FrameLayoutWithTouchEventsLock(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), ViewWithTouchEventsLock {
    /**
     * These views are tested by hitsChild using the event's raw screen coordinates.
     */
    private val children: MutableList<View> = mutableListOf()

    /**
     * This starts as true, so the layout behaves like a plain FrameLayout until the lock is
     * switched off.
     */
    private var touchEventsEnabled: Boolean = true

    /**
     * The loop stops at the first view for which ViewUtils.k returns true. An empty list gives
     * false.
     */
    private fun hitsChild(event: MotionEvent): Boolean {
        children.forEach { childView ->
            if (ViewUtils.k(event.rawX, event.rawY, childView)) {
                return true
            }
        }
        return false
    }

    // Touches over the listed views are handled normally; others are intercepted while touch events are disabled
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        if (hitsChild(event)) {
            super.onInterceptTouchEvent(event)
        } else {
            // Returning true takes the gesture away from the descendants and routes it to this
            // view's own onTouchEvent.
            !touchEventsEnabled
        }

    override fun setTouchEventsEnabled(enabled: Boolean) {
        touchEventsEnabled = enabled
    }
}
