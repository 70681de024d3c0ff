/*
 * Reports an HTTP 404 on the general path: logError builds the exception from the message and
 * passes it to logCoreException through logException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Server404ErrorException(message: String) : ServerErrorException(message) {
    private val statusCode: Int = 404

    companion object {
        fun logError(message: String) = Server404ErrorException(message).logException()
    }
}
