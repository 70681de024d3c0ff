/*
 * logException wraps a message in this exception and passes it to logCoreException, which records
 * the error without throwing it.
 */
package com.velvaren.empikapp.util.token

import com.velvaren.empikapp.extension.logCoreException

class TokenClientInitializationException(
    private val errorMessage: String
) : Exception(errorMessage) {

    companion object {

        fun logException(message: String) {
            val exception = TokenClientInitializationException(message)
            logCoreException(exception)
        }
    }
}
