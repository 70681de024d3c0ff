/*
 * Turns an order error code, possibly null, into a call to the raise function of a matching
 * exception type, passing the message along unchanged. The mapping is one to one: each of the
 * eight constants and null gets its own exception type, and the when lists every constant, so a
 * new OrderErrorCode constant needs its own branch here.
 */
@file:JvmName("OrderErrorCodeKt")

package com.velvaren.empikapp.enums

import com.velvaren.empikapp.net.errors.orderErrors.AuthenticationOrderException
import com.velvaren.empikapp.net.errors.orderErrors.ForUserOrderException
import com.velvaren.empikapp.net.errors.orderErrors.InconsistentDataOrderException
import com.velvaren.empikapp.net.errors.orderErrors.InternalOrderException
import com.velvaren.empikapp.net.errors.orderErrors.NullOrderException
import com.velvaren.empikapp.net.errors.orderErrors.TransactionExistsOrderException
import com.velvaren.empikapp.net.errors.orderErrors.TransactionNotExistsOrderException
import com.velvaren.empikapp.net.errors.orderErrors.UnknownOrderException
import com.velvaren.empikapp.net.errors.orderErrors.ValidationOrderException

/**
 * Declared on the nullable type so it can be called directly on a code that may be null.
 */
fun OrderErrorCode?.handleError(message: String?) {
    when (this) {
        // Null is not folded into UNKNOWN; it raises a separate exception type.
        null -> NullOrderException.raise(message)
        OrderErrorCode.AUTHENTICATION -> AuthenticationOrderException.raise(message)
        OrderErrorCode.VALIDATION -> ValidationOrderException.raise(message)
        OrderErrorCode.TRANSACTION_EXISTS -> TransactionExistsOrderException.raise(message)
        OrderErrorCode.TRANSACTION_NOT_EXISTS -> TransactionNotExistsOrderException.raise(message)
        OrderErrorCode.INTERNAL -> InternalOrderException.raise(message)
        OrderErrorCode.FOR_USER -> ForUserOrderException.raise(message)
        OrderErrorCode.INCONSISTENT_DATA -> InconsistentDataOrderException.raise(message)
        OrderErrorCode.UNKNOWN -> UnknownOrderException.raise(message)
    }
}
