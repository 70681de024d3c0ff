/*
 * Turns the reader WebView's raw touches into gesture events on touchEvents. A DOWN records the
 * start point and time. The matching UP is judged in order as long press, then tap classified by
 * screen zone, then horizontal swipe, and emits at most one event.
 */
package com.melsavia.empikebookreader.content.usecase

import android.view.MotionEvent
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.abs

class WebViewTouchInterceptor(
    private val resourceProvider: ResourceProvider,
) {

    val touchEvents: PublishSubject<WebViewTouchEvent> = PublishSubject.create()

    private var startX: Float? = null
    private var startY: Float? = null
    private var downTime: Long? = null

    private fun classifyArea(event: MotionEvent): ClickedArea {
        val isLeft = ViewUtils.isLeftOfPercentage(
            event.x,
            resourceProvider.getScreenWidth(),
            20,
        )
        val isRight = ViewUtils.isRightOfPercentage(
            event.x,
            resourceProvider.getScreenWidth(),
            80,
        )

        // When both zone checks hold, right wins because it is tested first.
        return when {
            isRight -> ClickedArea.RIGHT
            isLeft -> ClickedArea.LEFT
            else -> ClickedArea.MIDDLE
        }
    }

    private fun detectSwipe(event: MotionEvent): SwipeDirection {
        // Without a recorded DOWN there is no start point. E.g. start 100 and end 300 give deltaX
        // 200, a LEFT swipe; end 200 gives 100, no swipe.
        val startX = startX ?: return SwipeDirection.NO_SWIPE
        val deltaX = event.x - startX
        return when {
            abs(deltaX) < 150f -> SwipeDirection.NO_SWIPE
            // moving the finger to the right counts as a LEFT swipe
            deltaX > 0 -> SwipeDirection.LEFT
            else -> SwipeDirection.RIGHT
        }
    }

    private fun isTap(event: MotionEvent): Boolean {
        val startX = startX ?: return false
        val startY = startY ?: return false
        // Both axes must move under 50 px, so horizontal travel of 50 to 150 px is neither tap nor
        // swipe and that UP emits nothing.
        return abs(event.x - startX) < 50f && abs(event.y - startY) < 50f
    }

    private fun isLongPress(): Boolean {
        val duration = (downTime != null && System.currentTimeMillis() - downTime!! > 500L)
        // Clearing downTime judges each press once; a press over 500 ms counts as long even if the
        // finger moved.
        downTime = null
        return duration
    }

    fun onTouchEvent(event: MotionEvent) {
        // Only DOWN and UP are handled; moves and cancels are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                downTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                if (isLongPress()) {
                    touchEvents.onNext(WebViewTouchEvent.LONG_CLICK)
                } else if (isTap(event)) {
                    val area = classifyArea(event)
                    touchEvents.onNext(WebViewTouchEvent.fromClickedArea(area))
                } else {
                    when (detectSwipe(event)) {
                        SwipeDirection.LEFT -> touchEvents.onNext(WebViewTouchEvent.SWIPED_LEFT)
                        SwipeDirection.RIGHT -> touchEvents.onNext(WebViewTouchEvent.SWIPED_RIGHT)
                        else -> {}
                    }
                }
            }
        }
    }
}
