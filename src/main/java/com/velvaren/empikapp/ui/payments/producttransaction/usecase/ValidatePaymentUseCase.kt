/*
 * Keeps six caller-set flags for the payment form and payment status, and derives from them
 * whether submitting is allowed and which form error to show. It also asks the repository to
 * validate a payment and maps the DTO through ValidatePaymentTransformer. The flags are per
 * instance, so each screen's use case starts with all of them false.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.usecase

import com.velvaren.empikapp.model.payments.ValidatePaymentModel
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentDto
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentRequestDto
import com.velvaren.empikapp.ui.payments.producttransaction.repository.PaymentsRepository
import com.velvaren.empikapp.ui.payments.producttransaction.transformer.ValidatePaymentTransformer
import io.reactivex.rxjava3.core.Maybe

class ValidatePaymentUseCase(private val paymentsRepository: PaymentsRepository) {

    /**
     * All six flags start false and the setters overwrite them without checks, so canSubmit stays
     * false until method, address and agreement are each set true.
     */
    private var methodSelected: Boolean = false
    private var addressSelected: Boolean = false
    private var agreeChecked: Boolean = false
    private var blocked: Boolean = false
    private var onHold: Boolean = false
    private var rejected: Boolean = false

    fun validatePayment(validatePaymentRequestDto: ValidatePaymentRequestDto): Maybe<ValidatePaymentModel> {
        // The lambda takes the DTO as nullable and hands it to the transformer unchanged.
        return paymentsRepository.validatePayment(validatePaymentRequestDto).map { validatePaymentDto: ValidatePaymentDto? ->
            toValidatePaymentModel(validatePaymentDto)
        }
    }

    private fun toValidatePaymentModel(validatePaymentDto: ValidatePaymentDto?): ValidatePaymentModel {
        return ValidatePaymentTransformer.transform(validatePaymentDto)
    }

    /**
     * The three form flags must be true and the three status flags false. For example, a completed
     * form with onHold true still returns false.
     */
    fun canSubmit(): Boolean {
        return methodSelected && agreeChecked && !blocked && !onHold && !rejected &&
                addressSelected
    }

    fun setAgreeChecked(value: Boolean) {
        agreeChecked = value
    }

    fun setOnHold(value: Boolean) {
        onHold = value
    }

    fun setAddressSelected(addressSelected: Boolean) {
        this.addressSelected = addressSelected
    }

    fun setBlocked(blocked: Boolean) {
        this.blocked = blocked
    }

    fun setMethodSelected(value: Boolean) {
        methodSelected = value
    }

    fun setRejected(value: Boolean) {
        rejected = value
    }

    /**
     * Only the form flags are checked, in the order method, address, agreement, and the first one
     * missing wins. With method and agreement both unset, the result is METHOD_NOT_SELECTED. A
     * null result does not mean canSubmit is true, because blocked, onHold and rejected are
     * ignored here.
     */
    fun getValidationError(): ValidatePaymentError? {
        return when {
            !methodSelected -> ValidatePaymentError.METHOD_NOT_SELECTED
            !addressSelected -> ValidatePaymentError.ADDRESS_NOT_SELECTED
            !agreeChecked -> ValidatePaymentError.AGREE_NOT_CHECKED
            else -> null
        }
    }

    /**
     * Valid only when the model's errors value is null.
     */
    fun isValid(validatePaymentModel: ValidatePaymentModel): Boolean {
        return validatePaymentModel.errors == null
    }
}
