/*
 * Lists the user actions the picker's view model reacts to. A data request carries the address id
 * to preselect. The select, remove and edit requests carry an address model that may be null. The
 * two button presses carry no payload.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress.model

import com.velvaren.empikapp.model.payments.InvoiceAddressModel

sealed class PickInvoiceAddressIntent
{
	data class DataRequested(val checkedInvoiceAddressId: String?): PickInvoiceAddressIntent()
	data class InvoiceAddressSelected(val invoiceAddressModel: InvoiceAddressModel?): PickInvoiceAddressIntent()
	data class InvoiceAddressRemovalRequested(val invoiceAddressModel: InvoiceAddressModel?): PickInvoiceAddressIntent()
	data class InvoiceAddressEditRequested(val invoiceAddressModel: InvoiceAddressModel?) : PickInvoiceAddressIntent()
	object BackButtonPressed : PickInvoiceAddressIntent()
	object ReadyButtonPressed : PickInvoiceAddressIntent()
}
