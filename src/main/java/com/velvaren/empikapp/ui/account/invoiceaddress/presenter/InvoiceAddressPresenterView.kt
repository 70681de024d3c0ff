/*
 * Everything InvoiceAddressPresenter shows: titles, countries and fields, progress, three load
 * placeholders, save state and snackbars, and finishing with the saved address.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress.presenter

import com.velvaren.empikapp.enums.InvoiceAddressType
import com.velvaren.empikapp.model.payments.CountriesModel
import com.velvaren.empikapp.model.payments.InvoiceAddressModel
import com.velvaren.empikapp.mvp.IPresenterView

interface InvoiceAddressPresenterView : IPresenterView {
    /**
     * The presenter never passes a selectedIndex below 0.
     */
    fun showCountries(countriesModel: CountriesModel, selectedIndex: Int)
    fun showAddress(invoiceAddressModel: InvoiceAddressModel)
    fun showAddressType(type: InvoiceAddressType)
    fun showErrorPlaceholder()
    fun showOfflinePlaceholder()
    fun showRetryPlaceholder()
    fun showModifyDataTitle()
    fun showAddDataTitle()
    fun showProgress()
    fun hideProgress()
    /**
     * Called only after a successful save, with the address built from the request.
     */
    fun finishWithResult(invoiceAddressModel: InvoiceAddressModel)
    fun setSaveEnabled(enabled: Boolean)
    fun showSnackbarError()
    fun showSnackbar(message: String?)
    fun hideSnackbar()
}
