/*
 * Sends log calls to Timber and, through a guarded step, to Crashlytics. Throwables end in
 * logThrowable as recorded exceptions, and messages end in logMessage as log lines. logDebug, the
 * String logError and logCoreError reach Timber only.
 */
package com.velvaren.empikapp.extension

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Crashlytics needs an initialised Firebase app; without one the entry goes to the log only.
 */
private fun crashlytics(block: FirebaseCrashlytics.() -> Unit) {
    // runCatching swallows a failure from getInstance and from the block alike, so a Crashlytics
    // problem never propagates to the logging caller.
    runCatching { FirebaseCrashlytics.getInstance().block() }
}

fun logThrowable(throwable: Throwable) {
    Timber.e(throwable)
    crashlytics { recordException(throwable) }
}

fun logException(throwable: Throwable) = logThrowable(throwable)
@JvmName("logThrowableException")
fun Throwable.logException() = logThrowable(this)
fun logCoreException(throwable: Throwable) = logThrowable(throwable)
fun logout(throwable: Throwable) = logThrowable(throwable)

fun logMessage(message: String) {
    Timber.i(message)
    crashlytics { log(message) }
}

fun log(message: String) = logMessage(message)
fun logInfo(message: String) = logMessage(message)
fun logBreadcrumb(message: String) = logMessage(message)
fun logAppInitStep(step: String) = logMessage(step)
fun String.toFirebaseLog() = logMessage(this)
fun logDebug(message: String) = Timber.d(message)
fun logError(message: String) = Timber.e(message)
fun logError(throwable: Throwable) = logThrowable(throwable)
fun logCoreError(message: String) = logError(message)

/**
 * Hands out logThrowable as a function value; the Rx subscribe helpers use it as their default
 * onError.
 */
fun defaultOnError(): (Throwable) -> Unit = ::logThrowable
