/*
 * Records the reason for a pause and the time it started, and turns the whole seconds elapsed
 * since then into a rewind amount.
 */
package com.velvaren.empikapp.player.data

import com.velvaren.empikapp.extension.msToSeconds

data class PauseState (
    private val pauseType: PauseType,
    private val pauseTimeInMillis: Long = System.currentTimeMillis()
) {
    fun getRewindSeconds(): Int {
        val diffSecs = msToSeconds(System.currentTimeMillis()) - msToSeconds(pauseTimeInMillis)
        // Example: a pause 45 s ago gives a diffSecs of 45 and a rewind of 5; a negative
        // difference, such as after the clock is set back, gives 0.
        return when (diffSecs) {
            in 0L until 30L -> {
                0
            }
            in 30L until 60L -> {
                5
            }
            in 60L..Long.MAX_VALUE -> {
                10
            }
            else -> {
                0
            }
        }
    }

    fun getPauseType(): PauseType = pauseType
}
