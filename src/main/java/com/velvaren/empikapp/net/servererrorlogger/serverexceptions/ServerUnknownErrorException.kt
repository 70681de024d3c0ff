/*
 * Reports a status code outside every mapped range; the caller's code is stored as statusCode and
 * again as code.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions

class ServerUnknownErrorException(message: String, private val statusCode: Int) : ServerErrorException(message) {
    private val code: Int = statusCode

    companion object {
        fun logError(message: String, statusCode: Int) = ServerUnknownErrorException(message, statusCode).logException()
    }
}
