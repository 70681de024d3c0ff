/*
 * Enumerates order error categories, from authentication and validation to UNKNOWN.
 */
package com.velvaren.empikapp.enums

enum class OrderErrorCode {
    AUTHENTICATION,
    VALIDATION,
    TRANSACTION_EXISTS,
    TRANSACTION_NOT_EXISTS,
    INTERNAL,
    FOR_USER,
    INCONSISTENT_DATA,
    UNKNOWN
}
