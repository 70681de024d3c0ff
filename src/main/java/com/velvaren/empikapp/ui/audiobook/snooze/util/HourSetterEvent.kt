package com.velvaren.empikapp.ui.audiobook.snooze.util

/**
 * A press of a time setter button: its direction and its kind.
 */
data class HourSetterEvent(
    val type: HourSetterEventType,
    val status: HourSetterStatus
) {
    /**
     * Plain aliases, not componentN. Destructuring still yields type, then status.
     */
    val first: HourSetterEventType get() = type
    val second: HourSetterStatus get() = status
}
