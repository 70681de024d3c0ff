package com.velvaren.empikapp.ui.audiobook.snooze.util

/**
 * Which way a time setter button moves the time.
 */
enum class HourSetterEventType {
    /**
     * INCREASE adds to the set time and DECREASE takes from it.
     */
    INCREASE,
    DECREASE
}
