/*
 * ServerErrorException subclass; its companion raise wraps a message in a new instance and reports
 * it.
 */
package com.velvaren.empikapp.net.errors.timeouterrors

import com.velvaren.empikapp.net.errors.ServerErrorException

class ServerTimeoutCmsHomeErrorException(message: String): ServerErrorException(message) {
    companion object {
        /**
         * Returns normally after report, so callers need no try block.
         */
        fun raise(message: String) {
            ServerTimeoutCmsHomeErrorException(message).report()
        }
    }

    private val code: Int = -1
}
