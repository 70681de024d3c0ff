/*
 * ServerErrorException subclass; its companion raise builds one from a message and reports it.
 */
package com.velvaren.empikapp.net.errors.timeouterrors

import com.velvaren.empikapp.net.errors.ServerErrorException

class ServerTimeoutCmsEbooksErrorException(message: String): ServerErrorException(message) {
    companion object {
        /**
         * The exception is reported, never thrown, so control returns to the caller.
         */
        fun raise(message: String) {
            ServerTimeoutCmsEbooksErrorException(message).report()
        }
    }

    private val code: Int = -1
}
