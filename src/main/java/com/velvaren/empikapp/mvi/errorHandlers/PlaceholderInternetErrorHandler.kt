/*
 * Sends every error to one of two callbacks, based on a mutable flag. Before the screen is marked
 * initialized, errors go to the uninitialized callback, built the same way DefaultErrorHandler
 * builds them. After that, the parent passes them to the default callback.
 */
package com.velvaren.empikapp.mvi.errorHandlers

import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData

class PlaceholderInternetErrorHandler(
    defaultErrorCallback: (Error) -> Unit,
    private val screenUninitializedErrorCallback: (Error) -> Unit
) : DefaultErrorHandler(defaultErrorCallback) {
    /**
     * Starts false and is read on each call, so the routing follows whatever the caller last set,
     * including a reset back to false.
     */
    var isScreenInitialized = false

    override fun onLocalError(throwable: Throwable) =
        if (isScreenInitialized) super.onLocalError(throwable)
        else screenUninitializedErrorCallback(Error.LocalError(throwable))

    override fun onNoInternet() =
        if (isScreenInitialized) super.onNoInternet()
        else screenUninitializedErrorCallback(Error.NoInternetError)

    override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) =
        if (isScreenInitialized) super.onNoServerConnection(connectionErrorData)
        else screenUninitializedErrorCallback(Error.NoServerConnectionError)

    override fun onServerError(serverErrorData: ServerErrorData) =
        if (isScreenInitialized) super.onServerError(serverErrorData)
        else screenUninitializedErrorCallback(Error.ServerError.fromRetrofitServerError(serverErrorData))
}
