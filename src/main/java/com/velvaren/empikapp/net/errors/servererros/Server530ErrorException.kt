/*
 * Server error whose statusCode is fixed at 530; raise constructs one with the message and calls
 * log inherited from ServerErrorException.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class Server530ErrorException(message: String) : ServerErrorException(message) {

    private val statusCode = 530

    companion object {
        fun raise(message: String) = Server530ErrorException(message).log()
    }

}
