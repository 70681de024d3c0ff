/*
 * Defines a Virtualo exception for status 500; throwNew builds one from the message and calls its
 * raise() in one step.
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.servererros

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class Virtualo500ErrorException(message: String) : ServerErrorException(message) {
    /**
     * Fixed at 500 for every instance, whatever the message.
     */
    private val statusCode = 500

    companion object {
        fun throwNew(message: String) = Virtualo500ErrorException(message).raise()
    }
}
