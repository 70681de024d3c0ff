/*
 * Server error whose statusCode is fixed at 502; raise constructs one with the message and calls
 * log inherited from ServerErrorException.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class Server502ErrorException(message: String) : ServerErrorException(message) {

    private val statusCode = 502

    companion object {
        fun raise(message: String) = Server502ErrorException(message).log()
    }

}
