/*
 * ServerErrorException subclass; its companion raise builds one from a message and reports it.
 */
package com.velvaren.empikapp.net.errors.timeouterrors

import com.velvaren.empikapp.net.errors.ServerErrorException

class ServerVirtualoTimeoutErrorException(message: String): ServerErrorException(message) {
    companion object {
        /**
         * Returns normally after report, so callers need no try block.
         */
        fun raise(message: String) {
            ServerVirtualoTimeoutErrorException(message).report()
        }
    }

    private val code: Int = -1
}
