/*
 * Payment validation result holding the finalization state, a message and errors.
 */
package com.velvaren.empikapp.net.dto.payments

class ValidatePaymentDto(
    val finalizationState: FinalizationStateDto,
    val message: String,
    val errors: ErrorsDto
)
