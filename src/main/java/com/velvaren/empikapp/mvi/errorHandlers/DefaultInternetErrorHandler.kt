/*
 * Logs local failures and reports them as a ServerError with UNEXPECTED_ERROR_CODE and an empty
 * message; the other cases keep the parent's mapping.
 */
package com.velvaren.empikapp.mvi.errorHandlers

import com.velvaren.empikapp.extension.logThrowable

class DefaultInternetErrorHandler(
    private val callback: (Error) -> Unit
) : DefaultErrorHandler(callback) {

    override fun onLocalError(throwable: Throwable) {
        logThrowable(throwable)
        callback(Error.ServerError(UNEXPECTED_ERROR_CODE, ""))
    }

    companion object {
        const val UNEXPECTED_ERROR_CODE = -1
    }
}
