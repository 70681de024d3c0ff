package com.velvaren.empikapp.util

/**
 * Counts presses that come within [windowMs] of each other, e.g. a double press of a headset key.
 */
class ClickCounterUseCase(private val windowMs: Long = 500) {
    private var count = 0
    private var lastClick = 0L

    fun click(now: Long = System.currentTimeMillis()): Int {
        // A press more than windowMs after the last starts over at 1, e.g. presses at 0, 300 and
        // 900 ms give 1, 2, 1.
        count = if (now - lastClick <= windowMs) count + 1 else 1
        lastClick = now
        return count
    }

    fun reset() {
        // lastClick is kept, but with a zero count the next press counts as 1 either way.
        count = 0
    }
}
