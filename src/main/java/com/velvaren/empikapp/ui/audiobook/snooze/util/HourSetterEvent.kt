package com.velvaren.empikapp.ui.audiobook.snooze.util

/**
 * A press of a time setter button: its direction and its kind.
 */
typealias HourSetterEvent = Pair<HourSetterEventType, HourSetterStatus>

val HourSetterEvent.type: HourSetterEventType
    get() = first

val HourSetterEvent.status: HourSetterStatus
    get() = second
