/*
 * Reports a 429 that is not treated as captcha; logError builds the exception from the message and
 * passes it to logException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Server429ErrorException(message: String) : ServerErrorException(message) {
    private val statusCode: Int = 429

    companion object {
        fun logError(message: String) = Server429ErrorException(message).logException()
    }
}
