/*
 * logException builds an instance from the message and reports it through logCoreException without
 * throwing it.
 */
package com.velvaren.empikapp.util.token

import com.velvaren.empikapp.extension.logCoreException

class TokenFetchLoginExecutionException(
    private val errorMessage: String
) : Exception(errorMessage) {

    companion object {

        fun logException(message: String) {
            val exception = TokenFetchLoginExecutionException(message)
            logCoreException(exception)
        }
    }
}
