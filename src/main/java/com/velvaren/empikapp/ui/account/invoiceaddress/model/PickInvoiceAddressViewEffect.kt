/*
 * Lists the one-off navigation events the picker emits: going back, closing, or opening the
 * address screen for a model that may be null.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress.model

import com.velvaren.empikapp.model.payments.InvoiceAddressModel

sealed class PickInvoiceAddressViewEffect
{
	object GoToPreviousScreen: PickInvoiceAddressViewEffect()
	object CloseScreen: PickInvoiceAddressViewEffect()
	data class GoToInvoiceAddressScreen(val invoiceAddressModel: InvoiceAddressModel?): PickInvoiceAddressViewEffect()
}
