/*
 * Turns a payment-validation response into a ValidatePaymentModel; a null response is passed
 * straight to the model's constructor as well.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transformer

import com.velvaren.empikapp.model.payments.ValidatePaymentModel
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentDto

object ValidatePaymentTransformer {
    fun transform(validatePaymentDto: ValidatePaymentDto?): ValidatePaymentModel = ValidatePaymentModel(validatePaymentDto)
}
