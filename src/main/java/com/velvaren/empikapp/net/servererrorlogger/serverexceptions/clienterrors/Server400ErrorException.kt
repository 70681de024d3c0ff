/*
 * Reports an HTTP 400 response: logError builds the exception from the given message and passes it
 * to logCoreException through logException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Server400ErrorException(message: String) : ServerErrorException(message) {
    private val statusCode: Int = 400

    companion object {
        fun logError(message: String) = Server400ErrorException(message).logException()
    }
}
