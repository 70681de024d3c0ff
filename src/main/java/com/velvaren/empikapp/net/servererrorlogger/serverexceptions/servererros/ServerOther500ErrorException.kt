/*
 * Unlike the fixed-code exceptions beside it, takes its status code as an argument; throwNew
 * builds one and calls raise().
 */
package com.velvaren.empikapp.net.servererrorlogger.serverexceptions.servererros

import com.velvaren.empikapp.net.servererrorlogger.serverexceptions.ServerErrorException

class ServerOther500ErrorException(message: String, private val otherStatusCode: Int) : ServerErrorException(message) {
    /**
     * Copied unchecked, so any Int is kept, such as 599 or even 200.
     */
    private val statusCode = otherStatusCode

    companion object {
        fun throwNew(message: String, otherStatusCode: Int) =
            ServerOther500ErrorException(message, otherStatusCode).raise()
    }
}
