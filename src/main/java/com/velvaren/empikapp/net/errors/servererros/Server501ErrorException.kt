/*
 * Server error whose statusCode is fixed at 501; raise constructs one with the message and calls
 * log inherited from ServerErrorException.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class Server501ErrorException(message: String) : ServerErrorException(message) {

    private val statusCode = 501

    companion object {
        fun raise(message: String) = Server501ErrorException(message).log()
    }

}
