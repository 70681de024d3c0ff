/*
 * Routes each Koin log message to a private handler picked by its level, with the base logger set
 * to DEBUG, Koin's lowest threshold, so messages of every level reach display.
 */
package com.velvaren.empikapp.application.di

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

// Koin messages are dispatched per level; the level handlers discard them.
class KoinLogger(private val enabled: Boolean = false) : Logger(level = Level.DEBUG) {

    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> logDebug(msg)
            Level.INFO -> logInfo(msg)
            Level.WARNING -> logWarning(msg)
            Level.ERROR -> logError(msg)
            // NONE is also a Koin level, so it is matched here and does nothing.
            Level.NONE -> Unit
        }
    }

    private fun logDebug(msg: String) {
    }

    private fun logInfo(msg: String) {
    }

    private fun logWarning(msg: String) {
    }

    private fun logError(msg: String) {
    }
}
