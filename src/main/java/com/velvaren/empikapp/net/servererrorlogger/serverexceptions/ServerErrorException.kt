/*
 * Base class for the server error reports: logException and raise both hand this exception to
 * logCoreException.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions

import com.velvaren.empikapp.extension.logCoreException

abstract class ServerErrorException(message: String) : Exception(message) {
    protected fun logException() = logCoreException(this)

    protected fun raise() = logException()
}
