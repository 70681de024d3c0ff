package com.velvaren.empikapp.net.errors

import com.velvaren.empikapp.extension.logException

/**
 * Base of the server and timeout error reports. They are logged, not thrown: the call's own error
 * still reaches its caller.
 */
abstract class ServerErrorException(message: String) : Exception(message) {
    /**
     * log and report do the same: both pass this exception to logException.
     */
    protected fun log() = logException(this)

    protected fun report() = logException(this)
}
