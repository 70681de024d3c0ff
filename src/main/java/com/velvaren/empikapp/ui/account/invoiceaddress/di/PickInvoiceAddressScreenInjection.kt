/*
 * Wires the invoice address picker, and the form behind it, into Koin. The picker's view model
 * takes four dependencies by type, and the form's presenter lives in the activity's scope.
 */
package com.velvaren.empikapp.ui.account.invoiceaddress.di

import com.velvaren.empikapp.ui.account.invoiceaddress.InvoiceAddressActivity
import com.velvaren.empikapp.ui.account.invoiceaddress.PickInvoiceAddressViewModel
import com.velvaren.empikapp.ui.account.invoiceaddress.presenter.InvoiceAddressPresenter
import com.velvaren.empikapp.ui.account.invoiceaddress.usecase.GetInvoiceAddressesUseCase
import com.velvaren.empikapp.ui.account.invoiceaddress.usecase.RemoveInvoiceAddressUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The invoice address picker: its use cases and view model.
 */
val pickInvoiceAddressScreenModule = module {
    factory { GetInvoiceAddressesUseCase(get()) }
    factory { RemoveInvoiceAddressUseCase(get()) }
    // Declared with viewModel, so Koin hands it to the owner's ViewModelStore and it outlives
    // configuration changes.
    viewModel { PickInvoiceAddressViewModel(get(), get(), get(), get()) }
}

/**
 * The invoice address form: one presenter per screen scope.
 */
val invoiceAddressScreenModule = module {
    scope<InvoiceAddressActivity> {
        scoped { InvoiceAddressPresenter(get(), get(), get()) }
    }
}
