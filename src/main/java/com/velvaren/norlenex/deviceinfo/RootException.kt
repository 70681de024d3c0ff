package com.velvaren.norlenex.deviceinfo

import com.velvaren.empikapp.extension.logException

/**
 * Exception used to report root-related messages to the error log.
 */
class RootException(message: String) : Exception(message) {
    companion object {
        /**
         * Creates the exception only to hand it to logException; it is never thrown.
         */
        fun log(message: String) = RootException(message).logException()
    }
}
