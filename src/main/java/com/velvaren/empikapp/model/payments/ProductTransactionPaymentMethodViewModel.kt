package com.velvaren.empikapp.model.payments

import android.os.Parcelable
import com.velvaren.empikapp.enums.PaymentMethodType
import kotlinx.parcelize.Parcelize

/**
 * The chosen payment method as the checkout shows it: logo and details (card, bank or code).
 */
@Parcelize
data class ProductTransactionPaymentMethodViewModel(
    val paymentMethodType: PaymentMethodType,
    val logoUrl: String?,
    val detailsText: String?,
) : Parcelable
