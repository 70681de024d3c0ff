/*
 * Gesture events published by the touch interceptor: taps by screen zone, horizontal swipes and
 * long presses.
 */
package com.melsavia.empikebookreader.content.usecase

enum class WebViewTouchEvent {
    LEFT_AREA_CLICKED,
    RIGHT_AREA_CLICKED,
    MIDDLE_AREA_CLICKED,
    SWIPED_RIGHT,
    SWIPED_LEFT,
    LONG_CLICK;

    companion object {
        /**
         * The when covers every ClickedArea, so adding a zone fails to compile until it is mapped
         * here.
         */
        fun fromClickedArea(clickedArea: ClickedArea): WebViewTouchEvent {
            return when (clickedArea) {
                ClickedArea.LEFT -> LEFT_AREA_CLICKED
                ClickedArea.RIGHT -> RIGHT_AREA_CLICKED
                ClickedArea.MIDDLE -> MIDDLE_AREA_CLICKED
            }
        }
    }
}
