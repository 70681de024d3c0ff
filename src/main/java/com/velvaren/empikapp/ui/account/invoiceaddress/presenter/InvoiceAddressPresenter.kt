/*
 * loadAddress must be called first. It stores the edited address (null for a new one), picks the
 * type and title, disables saving and starts the countries load, which preselects the edited
 * country. updateAddressFields re-checks the required fields after each edit, and saveAddress
 * sends the form with the edited id. One handler factory routes the errors of both requests.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress.presenter

import com.velvaren.empikapp.enums.InvoiceAddressType
import com.velvaren.empikapp.model.payments.CountriesModel
import com.velvaren.empikapp.model.payments.InvoiceAddressModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.ErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.net.VelvarenBffServiceApi
import com.velvaren.empikapp.net.dto.payments.CartRequestDto
import com.velvaren.empikapp.net.dto.payments.InvoiceAddressDto
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Adds or modifies one invoice address: the countries come from the (empty) cart, the address is
 * saved on the server, and the saved address goes back to the caller.
 */
class InvoiceAddressPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val velvarenBffServiceApi: VelvarenBffServiceApi,
) : Presenter<InvoiceAddressPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * PERSONAL until loadAddress finds COMPANY on the edited address or setAddressType changes it;
     * readable from outside but writable only here.
     */
    var addressType = InvoiceAddressType.PERSONAL
        private set

    private var invoiceAddressModel: InvoiceAddressModel? = null

    fun loadAddress(model: InvoiceAddressModel?) {
        invoiceAddressModel = model
        // The model stores the type as an enum name string, hence the comparison with
        // COMPANY.name; any other value leaves the type unchanged.
        if (model?.addressType == InvoiceAddressType.COMPANY.name) addressType = InvoiceAddressType.COMPANY
        view?.run {
            if (model == null) showAddDataTitle() else showModifyDataTitle()
            showAddressType(addressType)
            // Saving starts disabled until updateAddressFields finds the required fields filled.
            setSaveEnabled(false)
        }
        loadCountries()
    }

    fun retry() = loadCountries()

    fun setAddressType(type: InvoiceAddressType) {
        addressType = type
        view?.showAddressType(type)
    }

    /**
     * Saving is enabled once the fields the chosen address type needs are filled in.
     */
    fun updateAddressFields(
        name: String, surname: String, companyName: String, street: String, buildingNumber: String,
        postalCode: String, city: String, nip: String, phone: String,
    ) {
        // With COMPANY, companyName and nip are required and name and surname are ignored; with
        // PERSONAL it is the reverse. Phone is never checked, and isNotBlank makes whitespace-only
        // values count as empty.
        val typeFields = if (addressType == InvoiceAddressType.COMPANY) listOf(companyName, nip) else listOf(name, surname)
        view?.setSaveEnabled((typeFields + listOf(street, buildingNumber, postalCode, city)).all { it.isNotBlank() })
    }

    fun saveAddress(invoiceAddressDto: InvoiceAddressDto) {
        // The id comes from the edited address, or null when adding, replacing whatever id the
        // form's DTO carried.
        val request = invoiceAddressDto.copy(invoiceAddressId = invoiceAddressModel?.invoiceAddressId)
        // Clears an earlier save error before the new attempt.
        view?.hideSnackbar()
        view?.showProgress()
        subscribe(velvarenBffServiceApi.saveInvoiceAddress(request), {
            view?.hideProgress()
            // The result is built from the request that was sent, not from the server's reply.
            view?.finishWithResult(InvoiceAddressModel(request))
        }, errorHandler(onLoad = false))
    }

    private fun loadCountries() {
        view?.showProgress()
        subscribe(velvarenBffServiceApi.getCart(CartRequestDto(emptyList())).map { CountriesModel(it.vatCountries) }, { countries ->
            view?.run {
                hideProgress()
                // indexOfFirst gives -1 when no country matches, as when adding, and
                // coerceAtLeast(0) then selects the first country.
                showCountries(countries, countries.allCountries.indexOfFirst { it.countryId == invoiceAddressModel?.countryId }.coerceAtLeast(0))
                // Fields are filled only when editing, and only after the countries are shown.
                invoiceAddressModel?.let { showAddress(it) }
            }
        }, errorHandler(onLoad = true))
    }

    /**
     * A failed load shows a placeholder; a failed save shows a snackbar with the server's message.
     */
    private fun errorHandler(onLoad: Boolean) = object : ErrorHandler() {
        override fun onLocalError(throwable: Throwable) {
            view?.hideProgress()
            if (onLoad) view?.showErrorPlaceholder() else view?.showSnackbarError()
        }

        override fun onNoInternet() {
            view?.hideProgress()
            if (onLoad) view?.showOfflinePlaceholder() else view?.showSnackbarError()
        }

        override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) {
            view?.hideProgress()
            if (onLoad) view?.showRetryPlaceholder() else view?.showSnackbarError()
        }

        // On save, only server errors carry a server message; the other failure kinds use the
        // generic snackbar.
        override fun onServerError(serverErrorData: ServerErrorData) {
            view?.hideProgress()
            if (onLoad) view?.showErrorPlaceholder() else view?.showSnackbar(serverErrorData.message)
        }
    }
}
