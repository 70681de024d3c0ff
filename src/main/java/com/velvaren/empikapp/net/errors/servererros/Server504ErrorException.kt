/*
 * Server error whose statusCode is fixed at 504; raise constructs one with the message and calls
 * log inherited from ServerErrorException.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class Server504ErrorException(message: String) : ServerErrorException(message) {

    private val statusCode = 504

    companion object {
        fun raise(message: String) = Server504ErrorException(message).log()
    }

}
