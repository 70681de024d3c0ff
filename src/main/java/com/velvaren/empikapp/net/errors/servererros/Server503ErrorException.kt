/*
 * Server error whose statusCode is fixed at 503; raise constructs one with the message and calls
 * log inherited from ServerErrorException.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class Server503ErrorException(message: String) : ServerErrorException(message) {

    private val statusCode = 503

    companion object {
        fun raise(message: String) = Server503ErrorException(message).log()
    }

}
