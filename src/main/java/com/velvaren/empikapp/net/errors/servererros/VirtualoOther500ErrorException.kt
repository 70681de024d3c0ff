/*
 * Server error whose statusCode is supplied by the caller; raise forwards both the message and the
 * code to the constructor, then calls the inherited log.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class VirtualoOther500ErrorException(message: String, private val statusCode: Int) :
    ServerErrorException(message) {

    companion object {
        fun raise(message: String, statusCode: Int) =
            VirtualoOther500ErrorException(message, statusCode).log()
    }

}
