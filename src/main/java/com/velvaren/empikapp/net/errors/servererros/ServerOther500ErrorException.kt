/*
 * Server error whose statusCode comes from the caller instead of a constant; raise passes the
 * message and code to the constructor, then calls the inherited log.
 */
package com.velvaren.empikapp.net.errors.servererros

import com.velvaren.empikapp.net.errors.ServerErrorException

class ServerOther500ErrorException(message: String, private val statusCode: Int) :
    ServerErrorException(message) {

    companion object {
        fun raise(message: String, statusCode: Int) =
            ServerOther500ErrorException(message, statusCode).log()
    }

}
