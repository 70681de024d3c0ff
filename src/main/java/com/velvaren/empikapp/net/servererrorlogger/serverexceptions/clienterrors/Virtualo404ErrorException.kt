/*
 * Reports a 404 for requests whose text contains "ebooks.example"; logError builds the exception
 * from the message and passes it to logException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Virtualo404ErrorException(message: String) : ServerErrorException(message) {
    private val statusCode: Int = 404

    companion object {
        fun logError(message: String) = Virtualo404ErrorException(message).logException()
    }
}
