/*
 * Order failure made only by raise, which constructs it and calls the protected log from
 * OrderException.
 */
package com.velvaren.empikapp.net.errors.orderErrors

class InternalOrderException private constructor(message: String?) : OrderException(message) {

    companion object {
        fun raise(message: String?) = InternalOrderException(message).log()
    }

}
