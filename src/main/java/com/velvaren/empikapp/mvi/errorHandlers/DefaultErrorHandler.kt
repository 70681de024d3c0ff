package com.velvaren.empikapp.mvi.errorHandlers

import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.ErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData

/**
 * Handles error returned by Retrofit. Invokes the callback with a specific error depending on received result type
 */
open class DefaultErrorHandler(
    private val callback: (Error) -> Unit
) : ErrorHandler() {
    override fun onLocalError(throwable: Throwable) =
        callback(Error.LocalError(throwable))

    override fun onNoInternet() =
        callback(Error.NoInternetError)

    /**
     * Connection failure details are dropped; listeners only learn that the server could not be
     * reached.
     */
    override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) =
        callback(Error.NoServerConnectionError)

    /**
     * Server code and message are copied unchanged into Error.ServerError.
     */
    override fun onServerError(serverErrorData: ServerErrorData) =
        callback(Error.ServerError.fromRetrofitServerError(serverErrorData))
}
