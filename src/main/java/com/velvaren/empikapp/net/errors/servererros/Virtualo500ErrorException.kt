/*
 * Server error with statusCode fixed at 500; raise builds one from the message and calls log,
 * which it inherits from ServerErrorException.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class Virtualo500ErrorException(message: String) : ServerErrorException(message) {

    private val statusCode = 500

    companion object {
        fun raise(message: String) = Virtualo500ErrorException(message).log()
    }

}
