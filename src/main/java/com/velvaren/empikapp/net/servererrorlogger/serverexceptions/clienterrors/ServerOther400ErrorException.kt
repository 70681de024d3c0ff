/*
 * Reports general-path 4xx codes with no type of their own, such as 407; the caller's code is
 * stored as statusCode and copied into code.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class ServerOther400ErrorException(message: String, private val statusCode: Int) : ServerErrorException(message) {
    private val code: Int = statusCode

    companion object {
        fun logError(message: String, statusCode: Int) = ServerOther400ErrorException(message, statusCode).logException()
    }
}
