/*
 * Immutable snapshot of the picker screen; the getters at the end only rename or combine
 * constructor fields.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress.model

import com.velvaren.empikapp.model.payments.InvoiceAddressModel
import com.velvaren.empikapp.model.payments.InvoiceAddressesModel

/**
 * What the invoice address picker shows; the list is redrawn after a load and after a removal.
 */
data class PickInvoiceAddressViewState(
    val isScreenInitialized: Boolean = false,
    val invoiceAddressesModel: InvoiceAddressesModel? = null,
    val selectedInvoiceAddress: InvoiceAddressModel? = null,
    val selectedIndex: Int = 0,
    val invoiceAddressToRemove: InvoiceAddressModel? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
) {
    /**
     * True once initialized, and also while a removal is pending. For example, isScreenInitialized
     * false with an address to remove gives true.
     */
    val isLoaded: Boolean get() = isScreenInitialized || invoiceAddressToRemove != null
    /**
     * Both read selectedInvoiceAddress, so they always agree.
     */
    val returnAddress: InvoiceAddressModel? get() = selectedInvoiceAddress
    val selectedAddress: InvoiceAddressModel? get() = selectedInvoiceAddress
    val isProgressVisible: Boolean get() = isLoading
    val showErrorPlaceholder: Boolean get() = isError
}
