package com.velvaren.empikapp.model.payments

import android.os.Parcelable
import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.net.dto.payments.ChosenPaymentMethodDto
import kotlinx.parcelize.Parcelize

/**
 * What the payment method screen had when it was left, to show it the same way when it opens again.
 */
@Parcelize
class PaymentMethodsStateModel(
    val stateMap: HashMap<PaymentMethodType, PaymentMethodViewModel> = HashMap(),
    val chosenMethodDtoMap: HashMap<PaymentMethodType, ChosenPaymentMethodDto> = HashMap(),
) : Parcelable {

    fun putToStateMap(type: PaymentMethodType, paymentMethodViewModel: PaymentMethodViewModel) {
        // Replaces any earlier state stored for the same type.
        stateMap[type] = paymentMethodViewModel
    }

    fun putToChosenMethodMap(type: PaymentMethodType, chosenPaymentMethodDto: ChosenPaymentMethodDto?) {
        // A null choice removes the type's entry, since the map holds no nulls; otherwise it
        // replaces the old one.
        if (chosenPaymentMethodDto == null) chosenMethodDtoMap.remove(type) else chosenMethodDtoMap[type] = chosenPaymentMethodDto
    }
}
