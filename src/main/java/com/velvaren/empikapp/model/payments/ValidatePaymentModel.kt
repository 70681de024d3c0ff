package com.velvaren.empikapp.model.payments

import com.velvaren.empikapp.net.dto.payments.ValidatePaymentDto

/**
 * The server's check of the order: what the chosen method still needs, and the errors.
 */
class ValidatePaymentModel(validatePaymentDto: ValidatePaymentDto?) {
    /**
     * A null dto or a missing state gives null, not an empty model; message and errors follow the
     * same null rule.
     */
    val finalizationState: FinalizationStateModel? = validatePaymentDto?.finalizationState?.let(::FinalizationStateModel)
    val message: String? = validatePaymentDto?.message
    val errors: ErrorsModel? = ErrorsModel.from(validatePaymentDto?.errors)
}
