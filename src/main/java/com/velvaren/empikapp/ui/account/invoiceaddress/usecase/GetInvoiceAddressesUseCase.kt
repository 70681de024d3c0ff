/*
 * Fetches the saved invoice addresses and wraps the response in InvoiceAddressesModel; an empty
 * Maybe stays empty and errors pass through.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress.usecase

import com.velvaren.empikapp.model.payments.InvoiceAddressesModel
import com.velvaren.empikapp.net.VelvarenBffServiceApi
import io.reactivex.rxjava3.core.Maybe

/**
 * The user's saved invoice addresses.
 */
class GetInvoiceAddressesUseCase(private val velvarenBffServiceApi: VelvarenBffServiceApi) {
    fun getInvoiceAddresses(): Maybe<InvoiceAddressesModel> =
        velvarenBffServiceApi.getInvoiceAddresses().map(::InvoiceAddressesModel)
}
