/*
 * Order failure creatable only through raise, which builds the instance and passes it to the
 * inherited log.
 */
package com.velvaren.empikapp.net.errors.orderErrors

class ForUserOrderException private constructor(message: String?) : OrderException(message) {

    companion object {
        fun raise(message: String?) = ForUserOrderException(message).log()
    }

}
