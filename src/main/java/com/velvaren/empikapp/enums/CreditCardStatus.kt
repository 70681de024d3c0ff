/*
 * Enumerates credit card states: OK, in progress, error, and UNKNOWN.
 */
package com.velvaren.empikapp.enums

enum class CreditCardStatus {
    OK,
    IN_PROGRESS,
    ERROR,
    UNKNOWN;
}
