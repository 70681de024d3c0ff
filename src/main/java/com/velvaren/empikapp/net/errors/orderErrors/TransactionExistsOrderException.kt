/*
 * Order failure whose private constructor leaves raise as the only entry point; raise builds it
 * and logs it.
 */
package com.velvaren.empikapp.net.errors.orderErrors

class TransactionExistsOrderException private constructor(message: String?) : OrderException(message) {

    companion object {
        fun raise(message: String?) = TransactionExistsOrderException(message).log()
    }

}
