package com.velvaren.empikapp.ui.audiobook.snooze.util

/**
 * Press of a time setter button: held down (START) until released (STOP), or a single tap.
 */
enum class HourSetterStatus {
    START,
    STOP,
    /**
     * A tap on its own, not part of a START and STOP pair.
     */
    SINGLE
}
