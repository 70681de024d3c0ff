package com.velvaren.onboarding.error

import com.velvaren.empikapp.extension.logException

/**
 * Reported when the custom splash did not end in time or failed; the app goes on without it.
 */
class CustomSplashException(cause: Throwable) : Exception("Custom splash error: $cause", cause) {
    companion object {
        fun report(cause: Throwable) = logException(CustomSplashException(cause))

        fun logError(cause: Throwable) = report(cause)
    }
}
