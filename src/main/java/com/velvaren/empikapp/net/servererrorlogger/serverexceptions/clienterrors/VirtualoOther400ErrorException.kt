/*
 * Reports 4xx codes other than 404 for requests whose text contains "ebooks.example"; the caller's
 * code is stored as statusCode and copied into code.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.clienterrors

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class VirtualoOther400ErrorException(message: String, private val statusCode: Int) : ServerErrorException(message) {
    private val code: Int = statusCode

    companion object {
        fun logError(message: String, statusCode: Int) = VirtualoOther400ErrorException(message, statusCode).logException()
    }
}
