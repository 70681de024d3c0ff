/*
 * Reports an HTTP 409 response: logError builds the exception from the given message and passes it
 * to logCoreException through logException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Server409ErrorException(message: String) : ServerErrorException(message) {
    private val statusCode: Int = 409

    companion object {
        fun logError(message: String) = Server409ErrorException(message).logException()
    }
}
