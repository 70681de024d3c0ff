/*
 * Defines an exception for status 501; throwNew builds one from the message and calls its raise()
 * in one step.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.servererros

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Server501ErrorException(message: String) : ServerErrorException(message) {
    /**
     * Fixed at 501 for every instance, whatever the message.
     */
    private val statusCode = 501

    companion object {
        fun throwNew(message: String) = Server501ErrorException(message).raise()
    }
}
