/*
 * Order failure created only through raise, which constructs the instance and then calls the
 * protected log.
 */
package com.velvaren.empikapp.net.errors.orderErrors

class ValidationOrderException private constructor(message: String?) : OrderException(message) {

    companion object {
        fun raise(message: String?) = ValidationOrderException(message).log()
    }

}
