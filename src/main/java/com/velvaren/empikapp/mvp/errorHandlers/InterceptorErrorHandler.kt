package com.velvaren.empikapp.mvp.errorHandlers

/**
 * Hands the failure itself to the callback, whatever its kind.
 */
class InterceptorErrorHandler(private val onError: (Throwable) -> Unit) : ErrorHandler() {
    /**
     * This skips routeError, so a 401 sends no login notice.
     */
    override fun invoke(throwable: Throwable) = onError(throwable)
}
