/*
 * Base for every order failure: subclasses construct an instance, then call log, which sends it to
 * logException.
 */
package com.velvaren.empikapp.net.errors.orderErrors

import com.velvaren.empikapp.extension.logException
import com.velvaren.empikapp.util.withDefaultMessage

abstract class OrderException(message: String?) :
    Exception(message.withDefaultMessage("NO_MESSAGE")) {

    companion object {}

    /**
     * Protected, so only subclasses can trigger logging; raise in each subclass calls it right
     * after construction.
     */
    protected fun log() {
        logException(this)
    }

}
