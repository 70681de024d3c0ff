package com.velvaren.empikapp.model.payments

import android.os.Parcelable
import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.ui.payments.choosepaymentmethod.PaymentMethodAdapter
import kotlinx.parcelize.Parcelize

/**
 * A row of the payment method list: whether it is chosen, what its action does and its details.
 */
@Parcelize
data class PaymentMethodViewModel(
    val paymentMethodType: PaymentMethodType,
    val methodName: String?,
    var isChecked: Boolean = false,
    var operationType: PaymentMethodAdapter.OperationType = PaymentMethodAdapter.OperationType.NONE,
    var operationDetails: String? = null,
    var imageLogoUri: String? = null,
) : Parcelable {

    /**
     * Starts unchecked, with no operation or details. Only the type, name and logo come from the
     * enabled method, and the logo goes into imageLogoUri.
     */
    constructor(enabledPaymentMethodModel: EnabledPaymentMethodModel) : this(
        enabledPaymentMethodModel.paymentMethodType,
        enabledPaymentMethodModel.methodName,
        imageLogoUri = enabledPaymentMethodModel.logo
    )
}
