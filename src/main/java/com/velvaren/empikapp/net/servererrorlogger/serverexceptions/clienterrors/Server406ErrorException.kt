/*
 * Reports an HTTP 406 response: logError builds the exception from the given message and passes it
 * to logCoreException through logException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Server406ErrorException(message: String) : ServerErrorException(message) {
    private val statusCode: Int = 406

    companion object {
        fun logError(message: String) = Server406ErrorException(message).logException()
    }
}
