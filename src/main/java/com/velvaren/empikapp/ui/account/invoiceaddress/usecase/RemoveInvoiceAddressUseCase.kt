/*
 * Removes the address, then fetches the whole list again and wraps it in InvoiceAddressesModel. If
 * the removal completes empty, no list is fetched and the result is empty.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress.usecase

import com.velvaren.empikapp.model.payments.InvoiceAddressesModel
import com.velvaren.empikapp.net.VelvarenBffServiceApi
import io.reactivex.rxjava3.core.Maybe

/**
 * Removes one invoice address and gives back the addresses that remain.
 */
class RemoveInvoiceAddressUseCase(private val velvarenBffServiceApi: VelvarenBffServiceApi) {
    fun removeInvoiceAddress(invoiceAddressId: String): Maybe<InvoiceAddressesModel> =
        velvarenBffServiceApi.removeInvoiceAddress(invoiceAddressId)
            .flatMap { velvarenBffServiceApi.getInvoiceAddresses() }
            .map(::InvoiceAddressesModel)
}
