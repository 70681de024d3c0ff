/*
 * Values are milliseconds; rewindByEnd bounds the slider-derived rewindByStart.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.finish

data class SnoozeFinishedViewState(
    val extendBySameValue: Long,
    val extendByCustomValue: Long,
    val rewindByStart: Long,
    val rewindByEnd: Long,
    val rewindButtonEnabled: Boolean
)
