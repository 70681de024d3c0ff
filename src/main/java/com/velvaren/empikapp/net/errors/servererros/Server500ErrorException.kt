/*
 * Server error whose statusCode is fixed at 500; raise constructs one with the message and calls
 * log inherited from ServerErrorException.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class Server500ErrorException(message: String) : ServerErrorException(message) {

    private val statusCode = 500

    companion object {
        fun raise(message: String) = Server500ErrorException(message).log()
    }

}
