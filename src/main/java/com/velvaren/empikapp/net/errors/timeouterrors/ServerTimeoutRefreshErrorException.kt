/*
 * ServerErrorException subclass; raise wraps a message in a new instance and reports it.
 */
package com.velvaren.empikapp.net.errors.timeouterrors

import com.velvaren.empikapp.net.errors.ServerErrorException

class ServerTimeoutRefreshErrorException(message: String): ServerErrorException(message) {
    companion object {
        /**
         * The instance is reported, never thrown, so execution returns to the caller.
         */
        fun raise(message: String) {
            ServerTimeoutRefreshErrorException(message).report()
        }
    }

    private val code: Int = -1
}
