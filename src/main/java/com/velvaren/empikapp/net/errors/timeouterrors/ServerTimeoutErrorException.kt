/*
 * ServerErrorException subclass; raise builds an instance from the message and calls report on it.
 */
package com.velvaren.empikapp.net.errors.timeouterrors

import com.velvaren.empikapp.net.errors.ServerErrorException

class ServerTimeoutErrorException(message: String): ServerErrorException(message) {
    companion object {
        /**
         * Nothing is thrown here, so the caller continues after the call.
         */
        fun raise(message: String) {
            ServerTimeoutErrorException(message).report()
        }
    }

    private val code: Int = -1
}
