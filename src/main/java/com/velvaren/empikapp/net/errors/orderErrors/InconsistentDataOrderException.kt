/*
 * Order failure with a private constructor; raise creates the instance and immediately logs it
 * through OrderException.log.
 */
package com.velvaren.empikapp.net.errors.orderErrors

class InconsistentDataOrderException private constructor(message: String?) : OrderException(message) {

    companion object {
        fun raise(message: String?) = InconsistentDataOrderException(message).log()
    }

}
