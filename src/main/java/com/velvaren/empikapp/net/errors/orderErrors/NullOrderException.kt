/*
 * Order failure; raise, the sole creator, constructs it and hands it to log.
 */
package com.velvaren.empikapp.net.errors.orderErrors

class NullOrderException private constructor(message: String?) : OrderException(message) {

    companion object {
        fun raise(message: String?) = NullOrderException(message).log()
    }

}
