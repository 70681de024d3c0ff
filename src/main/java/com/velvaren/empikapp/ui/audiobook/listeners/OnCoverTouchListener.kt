package com.velvaren.empikapp.ui.audiobook.listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Hands every touch on the cover to [onTouch] (the screen's swipe detector) and reports a tap to
 * [onAnimate].
 */
class OnCoverTouchListener(
    private val onTouch: (MotionEvent?) -> Unit,
    private val onAnimate: () -> Unit
) : View.OnTouchListener {

    /**
     * Touches are forwarded without performClick, hence the suppression.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        onTouch(event)
        // Fires on every lift, including the end of a swipe.
        if (event?.action == MotionEvent.ACTION_UP) onAnimate()
        // Consuming ACTION_DOWN is what lets later MOVE and UP events reach the detector.
        return true
    }
}
