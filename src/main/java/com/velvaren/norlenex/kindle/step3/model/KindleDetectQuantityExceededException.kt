/*
 * Wraps a message in an exception so it can be passed to logThrowable.
 */
package com.velvaren.norlenex.kindle.step3.model

import com.velvaren.empikapp.extension.logThrowable

class KindleDetectQuantityExceededException(message: String): Exception(message) {
    fun logException() {
        logThrowable(this)
    }

    companion object {
        /**
         * Builds and logs one in a single call, without throwing it.
         */
        fun logMessage(message: String) {
            KindleDetectQuantityExceededException(message).logException()
        }
    }
}
