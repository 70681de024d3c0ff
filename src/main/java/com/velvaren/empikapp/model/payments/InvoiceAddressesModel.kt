/*
 * Turns the server's address list into models.
 */
package com.velvaren.empikapp.model.payments

import com.velvaren.empikapp.net.dto.payments.InvoiceAddressDto

/**
 * The user's invoice addresses.
 */
class InvoiceAddressesModel(invoiceAddressDtos: List<InvoiceAddressDto>?) {
    /**
     * A null list gives an empty one; order is kept.
     */
    val invoiceAddresses: List<InvoiceAddressModel> = invoiceAddressDtos.orEmpty().map(::InvoiceAddressModel)
}
