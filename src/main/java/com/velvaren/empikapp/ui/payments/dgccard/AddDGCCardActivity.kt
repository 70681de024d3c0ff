/*
 * Screen where the user enters three codes for a DGC card and sends them back to the caller as an
 * activity result. The caller builds the launch intent with createIntent. onCreate reads both
 * models back under the same keys and hands them to the presenter, which either fills the fields
 * or closes the screen at once. Every edit is passed to the presenter, which shows or hides the
 * submit button. The Koin scope is created lazily on first use and closed in onDestroy.
 */
package com.velvaren.empikapp.ui.payments.dgccard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import com.velvaren.empikapp.databinding.ADgcEcardBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnSafeClickListener
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.payments.DGCPaymentModel
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.util.KeyboardUtils
import com.velvaren.empikapp.view.common.FormEditText
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class AddDGCCardActivity : BaseActivity(), AddDGCCardPresenterView, KoinScopeComponent {

    companion object {
        /**
         * The extras use the same keys that finishWithResult and finishWithoutCard write, so the
         * caller reads the result with these constants too.
         */
        fun createIntent(
            context: Context,
            dgcPaymentModel: DGCPaymentModel,
            paymentMethodViewModel: PaymentMethodViewModel
        ): Intent {
            return Intent(context, AddDGCCardActivity::class.java).apply {
                putExtra(EXTRA_DGC_CARD_MODEL, dgcPaymentModel)
                putExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL, paymentMethodViewModel)
            }
        }

        const val EXTRA_DGC_CARD_MODEL = "EXTRA_DGC_CARD_MODEL"
        const val EXTRA_PAYMENT_METHOD_VIEW_MODEL = "EXTRA_PAYMENT_METHOD_VIEW_MODEL"
    }

    // Declared before the presenter, whose injection reads the scope.
    override val scope: Scope by lazy { createScope(this) }

    private val presenter by inject<AddDGCCardPresenter>()

    private val viewBinding by lazy {
        ADgcEcardBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // Attached before initialize because initialize answers straight away through the view,
        // and the presenter skips view calls while it has no view.
        attachPresenter(presenter, this)

        // Listeners are registered before initialize so they are already in place when
        // showCardDigits fills the fields.
        setupViews()

        // Either extra may come back null if the intent lacks it, and a null card model makes the
        // presenter finish without a card.
        val dgcPaymentModel =
            intent.getParcelableExtra<DGCPaymentModel>(EXTRA_DGC_CARD_MODEL)
        val paymentMethodViewModel =
            intent.getParcelableExtra<PaymentMethodViewModel>(EXTRA_PAYMENT_METHOD_VIEW_MODEL)
        presenter.initialize(dgcPaymentModel, paymentMethodViewModel)
    }

    /**
     * Super is never called, so back closes the screen only through cancel. That happens only when
     * a payment method was given; otherwise the screen stays open.
     */
    override fun onBackPressed() {
        presenter.cancel()
    }

    private fun setupViews() {
        viewBinding.toolbar.setOnBackIconViewClicked { presenter.cancel() }

        // The submitted model is built fresh from the three fields rather than taken from the one
        // the presenter updated while typing.
        viewBinding.dgcCardAddDGCCartButton.setOnSafeClickListener {
            presenter.submit(
                DGCPaymentModel(
                    viewBinding.awersCodeEditText.text, viewBinding.rewersCodeEditText.text,
                    viewBinding.onlineCodeEditText.text
                )
            )
        }

        // Both listener arguments are ignored, and the whole current text is read again and sent
        // on.
        viewBinding.onlineCodeEditText.textChangedListener = { _, _ ->
            presenter.onOnlineCodeChanged(viewBinding.onlineCodeEditText.text)
        }

        viewBinding.rewersCodeEditText.textChangedListener = { _, _ ->
            presenter.onRewersDigitsChanged(viewBinding.rewersCodeEditText.text)
        }

        viewBinding.awersCodeEditText.textChangedListener = { _, _ ->
            presenter.onAwersDigitsChanged(viewBinding.awersCodeEditText.text)
        }
    }

    override fun showCardDigits(dgcPaymentModel: DGCPaymentModel) {
        viewBinding.onlineCodeEditText.setText(dgcPaymentModel.onlineCode)
        viewBinding.rewersCodeEditText.setText(dgcPaymentModel.rewersDigits)
        viewBinding.awersCodeEditText.setText(dgcPaymentModel.awersDigits)
    }

    override fun enableSubmitButton() {
        viewBinding.dgcCardAddDGCCartButton.show()
    }

    override fun disableSubmitButton() {
        viewBinding.dgcCardAddDGCCartButton.hide()
    }

    override fun finishWithResult(
        dgcPaymentModel: DGCPaymentModel?,
        paymentMethodViewModel: PaymentMethodViewModel?
    ) {
        // The keyboard is hidden only on this path; finishWithoutCard leaves it as it is.
        KeyboardUtils.hideKeyboard(this)
        val intent = Intent()
            .putExtra(EXTRA_DGC_CARD_MODEL, dgcPaymentModel)
            .putExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL, paymentMethodViewModel)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finishWithoutCard(paymentMethodViewModel: PaymentMethodViewModel?) {
        val intent = Intent().putExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL, paymentMethodViewModel)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the scope after super.onDestroy releases what was resolved from it, including
        // the presenter.
        closeScope()
    }
}

/**
 * Private aliases map the names used above onto the binding and FormEditText members, and setText
 * forwards to setTextDeferred.
 */
private val ADgcEcardBinding.dgcCardAddDGCCartButton get() = addDgcCardButton

private val FormEditText.text get() = getText()
private var FormEditText.textChangedListener: ((Int, Editable?) -> Unit)?
    get() = onTextChangeListener
    set(value) { onTextChangeListener = value }
private fun FormEditText.setText(text: String?) = setTextDeferred(text)
