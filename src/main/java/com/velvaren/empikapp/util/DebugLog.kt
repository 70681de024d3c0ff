package com.velvaren.empikapp.util

import timber.log.Timber

/**
 * Keeps the last lines logged for the developer options screen.
 */
object DebugLog {
    private const val MAX_LINES = 200
    private val lines = ArrayDeque<String>()

    /**
     * Both methods lock the object, since ArrayDeque is not thread-safe.
     */
    @JvmStatic
    @Synchronized
    fun log(message: String) {
        Timber.d(message)
        lines.addLast(message)
        // Drops the oldest line, so at most MAX_LINES (200) are kept.
        if (lines.size > MAX_LINES) lines.removeFirst()
    }

    @JvmStatic
    @Synchronized
    fun getLogs(): String = lines.joinToString("\n")
}
