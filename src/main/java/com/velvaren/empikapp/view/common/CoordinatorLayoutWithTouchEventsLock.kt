package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** CoordinatorLayout that takes every touch away from its children while touch events are locked. */
open class CoordinatorLayoutWithTouchEventsLock(
    context: Context, attrs: AttributeSet?
) : CoordinatorLayout(context, attrs), ViewWithTouchEventsLock {

    private var touchEventsEnabled: Boolean = true

    /**
     * While locked, every gesture is intercepted here, so no child receives it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        !touchEventsEnabled || super.onInterceptTouchEvent(event)

    override fun setTouchEventsEnabled(isEnabled: Boolean) {
        touchEventsEnabled = isEnabled
    }
}
