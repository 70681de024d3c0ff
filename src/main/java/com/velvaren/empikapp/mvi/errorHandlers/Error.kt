/*
 * Closed set of error kinds that handlers pass to their callbacks; because the class is sealed,
 * the when in toCommonEffect covers every variant without an else branch.
 */
package com.velvaren.empikapp.mvi.errorHandlers

import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData

sealed class Error {
    object GenericError : Error()
    object NoInternetError : Error()
    object NoServerConnectionError : Error()
    data class ServerError(val code: Int, val message: String?) : Error() {
        companion object {
            fun fromRetrofitServerError(retrofitServerErrorData: ServerErrorData): ServerError = ServerError(
                retrofitServerErrorData.code,
                retrofitServerErrorData.message
            )
        }
    }

    data class LocalError(val throwable: Throwable) : Error()
}
