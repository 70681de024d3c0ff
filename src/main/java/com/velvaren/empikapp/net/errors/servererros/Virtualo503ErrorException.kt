/*
 * Server error with statusCode fixed at 503; raise builds one from the message and calls log,
 * which it inherits from ServerErrorException.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class Virtualo503ErrorException(message: String) : ServerErrorException(message) {

    private val statusCode = 503

    companion object {
        fun raise(message: String) = Virtualo503ErrorException(message).log()
    }

}
