/*
 * ServerErrorException subclass; its companion raise builds one from a message and reports it.
 */
package com.velvaren.empikapp.net.errors.timeouterrors

import com.velvaren.empikapp.net.errors.ServerErrorException

class ServerTimeoutCmsAudiobooksErrorException(message: String): ServerErrorException(message) {
    companion object {
        /**
         * Reports rather than throws, so the caller keeps running afterward.
         */
        fun raise(message: String) {
            ServerTimeoutCmsAudiobooksErrorException(message).report()
        }
    }

    private val code: Int = -1
}
