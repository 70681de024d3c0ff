/*
 * Maps a fling to one of four swipe directions from the distance between the gesture's first and
 * last touch; the velocities are not used. Subclasses receive the result in onSwipe.
 */
package com.velvaren.empikapp.ui.audiobook.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns a fling into a [Swipe] along its longer axis.
 */
abstract class OnSwipeListener : GestureDetector.SimpleOnGestureListener() {

    abstract fun onSwipe(swipe: Swipe)

    /**
     * GestureDetector goes on to report a fling only if onDown returned true.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(eventStart: MotionEvent?, eventEnd: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (eventStart == null || eventEnd == null) return false
        val dx = eventEnd.x - eventStart.x
        val dy = eventEnd.y - eventStart.y
        onSwipe(
            if (abs(dx) > abs(dy)) {
                if (dx > 0) Swipe.RIGHT else Swipe.LEFT
            } else {
                if (dy > 0) Swipe.DOWN else Swipe.UP
            }
        )
        return true
    }
}
