package com.velvaren.empikapp.mvp.errorHandlers

/**
 * Runs the same action for every kind of failure.
 */
class SingleActionErrorHandler(private val action: () -> Unit) : ErrorHandler() {
    /**
     * The throwable is dropped and routeError is skipped, so a 401 sends no login notice.
     */
    override fun invoke(throwable: Throwable) = action()
}
