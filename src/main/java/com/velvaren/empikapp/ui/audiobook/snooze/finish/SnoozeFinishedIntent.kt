/*
 * User actions the bottom sheet sends to its view model, from the initial data request through
 * extend choices, custom stepping, rewind submission and slider moves.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.finish

import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEvent

sealed class SnoozeFinishedIntent {
    object RequestInitialData : SnoozeFinishedIntent()
    object ExtendByCustomValue : SnoozeFinishedIntent()
    object ExtendBySameValue : SnoozeFinishedIntent()
    /**
     * Wraps the button type and the START, STOP or SINGLE status from one hour-setter gesture.
     */
    class CustomSnoozeValueChanged(val hourSetterEvent: HourSetterEvent) : SnoozeFinishedIntent()
    object RewindBySelectedValue : SnoozeFinishedIntent()
    data class SliderMoved(val newValue: Int) : SnoozeFinishedIntent()
}
