/*
 * Reports a 429 that came as an HTML reply to the user/initial-data request; logError passes the
 * new exception to logException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class ServerCaptchaTooManyRequestsErrorException(message: String) : ServerErrorException(message) {
    private val statusCode: Int = 429

    companion object {
        fun logError(message: String) = ServerCaptchaTooManyRequestsErrorException(message).logException()
    }
}
