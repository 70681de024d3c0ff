/*
 * Order failure; the private constructor means raise must be used, and raise builds the instance
 * and logs it.
 */
package com.velvaren.empikapp.net.errors.orderErrors

class UnknownOrderException private constructor(message: String?) : OrderException(message) {

    companion object {
        fun raise(message: String?) = UnknownOrderException(message).log()
    }

}
