/*
 * The user's previous invoice address and payment choice, parcelable so screens can pass it on;
 * every field may be null.
 */
package com.velvaren.empikapp.model.payments

import android.os.Parcelable
import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.net.dto.payments.LastChoicesDto
import kotlinx.parcelize.Parcelize

/**
 * What the user chose in their last order: invoice address and payment method.
 */
@Parcelize
data class LastChoicesModel(
    var invoiceAddressId: String? = null,
    val paymentMethodType: PaymentMethodType? = null,
    val bankChannelId: Int? = null,
    val creditCardId: Int? = null,
) : Parcelable {

    /**
     * A null DTO gives a model with every field null, the same as the default constructor.
     */
    constructor(lastChoicesDto: LastChoicesDto?) : this(
        lastChoicesDto?.invoiceAddressId,
        lastChoicesDto?.paymentMethodType,
        lastChoicesDto?.bankChannelId,
        lastChoicesDto?.creditCardId
    )
}
