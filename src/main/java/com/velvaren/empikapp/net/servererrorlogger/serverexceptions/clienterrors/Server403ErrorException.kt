/*
 * Reports a 403 that is not treated as captcha; logError builds the exception from the message and
 * passes it to logException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Server403ErrorException(message: String) : ServerErrorException(message) {
    private val statusCode: Int = 403

    companion object {
        fun logError(message: String) = Server403ErrorException(message).logException()
    }
}
