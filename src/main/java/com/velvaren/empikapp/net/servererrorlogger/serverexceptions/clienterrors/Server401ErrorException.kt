/*
 * Reports an HTTP 401 response: logError builds the exception from the given message and passes it
 * to logCoreException through logException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Server401ErrorException(message: String) : ServerErrorException(message) {
    private val statusCode: Int = 401

    companion object {
        fun logError(message: String) = Server401ErrorException(message).logException()
    }
}
