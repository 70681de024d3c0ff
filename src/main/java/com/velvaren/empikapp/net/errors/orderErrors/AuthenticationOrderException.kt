/*
 * Order failure whose constructor is private, so raise is the only way to create one; raise builds
 * it and logs it.
 */
package com.velvaren.empikapp.net.errors.orderErrors

class AuthenticationOrderException private constructor(message: String?) : OrderException(message) {

    companion object {
        fun raise(message: String?) = AuthenticationOrderException(message).log()
    }

}
