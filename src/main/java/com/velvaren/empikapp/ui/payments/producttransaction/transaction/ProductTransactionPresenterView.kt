/*
 * Declares the screen contract that a product-transaction presenter drives: loading, retry, empty
 * and content states, countries and payment methods, cart details, messages and dialogs, and
 * moving on to payment validation or finishing. Apart from the inherited no-internet callbacks,
 * only showLoading and showTimeout have default bodies, so an implementer must supply every other
 * method.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transaction

import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.model.payments.CartModel
import com.velvaren.empikapp.model.payments.CountryModel
import com.velvaren.empikapp.model.payments.EnabledPaymentMethodModel
import com.velvaren.empikapp.model.payments.LastChoicesModel
import com.velvaren.empikapp.model.payments.PaymentMethodsStateModel
import com.velvaren.empikapp.model.payments.ProductTransactionPaymentMethodViewModel
import com.velvaren.empikapp.model.payments.ValidatePaymentModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.net.dto.payments.ChosenPaymentMethodDto
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentRequestDto

interface ProductTransactionPresenterView : INoInternetPresenterView {

    fun showCountries(countries: List<CountryModel>, selectedIndex: Int)

    fun hideLoading()

    fun showRetryState()

    fun showContent()

    fun showWarning(message: String?)

    /**
     * Every argument is nullable, so implementations must handle any of them being absent.
     */
    fun showPaymentMethods(
        cartChosenPaymentMethods: List<EnabledPaymentMethodModel>?,
        chosenPaymentMethods: List<ChosenPaymentMethodDto>?,
        lastChoicesModel: LastChoicesModel?,
        paymentMethodsStateModel: PaymentMethodsStateModel?,
        paymentMethodType: PaymentMethodType?
    )

    fun showEmptyState()

    fun showCartError(errorMessage: String)

    fun setPayButtonEnabled(enabled: Boolean)

    fun hideKeyboard()

    fun navigateBack()

    fun showSuccess()

    fun showLoadingState()

    fun showDialog(
        dialogTitle: String,
        errorMessage: String?
    )

    fun showInfoMessage(message: String)

    fun showProductCart(
        productModel: ProductModel,
        cartModel: CartModel
    )

    fun showCartProducts(
        productModel: ProductModel,
        chosenPaymentMethods: List<ChosenPaymentMethodDto>
    )

    fun showErrorMessage(message: String)

    fun showPaymentMethodDetails(
        paymentMethodViewModel: ProductTransactionPaymentMethodViewModel
    )

    fun showToast(content: String)

    fun showProgress()

    /**
     * Passes the validation model with the request, the selected country and the product, so the
     * next step gets all four in one call.
     */
    fun openPaymentValidation(
        validatePaymentModel: ValidatePaymentModel,
        validatePaymentRequestDto: ValidatePaymentRequestDto,
        selectedCountryModel: CountryModel,
        productModel: ProductModel
    )

    fun finishPayment()

    fun hideProgress()

    fun showProgress2()

    fun showVatSnackbar()

    fun dismissVatSnackbar()

    /**
     * Loading is shown through showProgress2, not showProgress, so overriding showProgress2
     * changes both.
     */
    fun showLoading() = showProgress2()

    /**
     * A timeout is shown the same way as a lost server connection, through the inherited
     * showNoServerConnection.
     */
    fun showTimeout() = showNoServerConnection()
}
