/*
 * Defines the contract between the confirmation presenter and its screen. Getters return what the
 * user typed, the show*Error methods take string resource ids, and the visibility setters choose
 * which inputs appear. The other methods cover the web payment page, external links, messages and
 * navigation to success. No-internet and progress-bar behaviour come from the inherited
 * interfaces.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transactionconfirm

import android.net.Uri
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.mvp.IProgressBarPresenterView

interface ProductTransactionConfirmPresenterView : INoInternetPresenterView, IProgressBarPresenterView {

    fun getAuthCodeText(): String

    fun showAuthCodeError(textResId: Int)

    fun getBlikCodeText(): String

    fun showBlikCodeError(textResId: Int)

    fun getCvvText(): String

    fun showCvvError(textResId: Int)

    fun showAuthCodeSection(visible: Boolean, userMail: String)

    fun setBlikCodeVisible(visible: Boolean)

    fun setCvvVisible(visible: Boolean)

    fun loadPaymentPage(orderId: String, url: String)

    fun openPaymentLink(uri: Uri): Boolean

    fun setConfirmButtonEnabled(enabled: Boolean)

    fun showMessage(message: String)

    fun showMessageResource(textResId: Int)

    fun showSnackbar()

    fun hideSnackbar()

    fun navigateToSuccess(productModel: ProductModel, orderId: String, transactionId: String?)
}
