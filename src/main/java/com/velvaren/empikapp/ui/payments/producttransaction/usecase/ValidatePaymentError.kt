/*
 * Lists the form errors getValidationError can report, in its checking order.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.usecase

enum class ValidatePaymentError {

    METHOD_NOT_SELECTED,
    ADDRESS_NOT_SELECTED,
    AGREE_NOT_CHECKED,
}
