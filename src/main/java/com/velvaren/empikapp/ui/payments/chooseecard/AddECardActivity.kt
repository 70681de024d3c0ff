/*
 * Screen where the user enters an e-card code and hands it back to the caller as the activity
 * result, together with the payment method it was launched with. onCreate passes the optional code
 * and the payment method from the launching intent to a presenter resolved from this activity's
 * Koin scope, and the presenter prefills the field. The presenter validates each edit and shows or
 * hides the submit button. Submitting or cancelling returns through returnECardResult or
 * returnCancelled, which set the result and finish the activity.
 */
package com.velvaren.empikapp.ui.payments.chooseecard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.databinding.AAddEcardBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.payments.PaymentMethodViewModel
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.util.KeyboardUtils
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class AddECardActivity : BaseActivity(), AddECardPresenterView, KoinScopeComponent {

    // Scope
    override val scope: Scope by lazy { createScope(this) }

    // View binding
    private val viewBindingLazy: Lazy<AAddEcardBinding> = lazy { AAddEcardBinding.inflate(layoutInflater) }
    private val viewBinding: AAddEcardBinding get() = viewBindingLazy.value

    // Presenter
    private val presenterLazy: Lazy<AddECardPresenter> = scope.inject()
    private val presenter: AddECardPresenter get() = presenterLazy.value

    // Activity launcher methods
    companion object {
        private const val EXTRA_ECARD_CODE = "EXTRA_BANK_CHANNELS"
        private const val EXTRA_PAYMENT_METHOD_VIEW_MODEL = "EXTRA_PAYMENT_METHOD_VIEW_MODEL"

        @JvmStatic
        fun createIntent(context: Context,
                          eCardCode: String?,
                          paymentMethodViewModel: PaymentMethodViewModel): Intent {
            return Intent(context, AddECardActivity::class.java)
                .putExtra(EXTRA_ECARD_CODE, eCardCode)
                .putExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL, paymentMethodViewModel)
        }
    }

    /**
     * The default back handling is not called; the presenter routes back presses to
     * returnCancelled, which sets the cancelled result and finishes.
     */
    override fun onBackPressed() {
        presenter.cancelPayment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        // The presenter is attached before setInitialData because the presenter answers through
        // its view, and with no view attached the prefill would be skipped.
        attachPresenter(presenter, this)

        presenter.setInitialData(
            eCardCode = intent.getStringExtra(EXTRA_ECARD_CODE),
            paymentMethod = intent.getParcelableExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL)
        )

        setOnClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Closing the scope releases the scoped presenter, so each new activity instance gets a
        // fresh one.
        closeScope()
    }

    // Click listeners
    private fun setOnClickListeners() {
        viewBinding.toolbar.setOnBackIconViewClicked { presenter.cancelPayment() }

        // The field text is submitted as it is; validation has already hidden the button for codes
        // of the wrong length.
        viewBinding.addECardButton.setOnClickAction { presenter.submitECardCode(viewBinding.editText.getText()) }
    }

    // AddECardPresenterView
    override fun returnECardResult(eCardCode: String, model: PaymentMethodViewModel?) {
        // The code and payment method are returned with RESULT_OK under the same extra keys that
        // were used to launch this screen.
        KeyboardUtils.hideKeyboard(this)

        val data = Intent()
        data.putExtra(EXTRA_ECARD_CODE, eCardCode)
        data.putExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL, model)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * The payment method is returned even on cancel, so the caller gets it back either way.
     */
    override fun returnCancelled(model: PaymentMethodViewModel?) {
        val data = Intent()
        data.putExtra(EXTRA_PAYMENT_METHOD_VIEW_MODEL, model)
        setResult(RESULT_CANCELED, data)
        finish()
    }

    override fun showECardCode(eCardCode: String) {
        // Each text change is sent to the presenter for validation, which toggles the submit
        // button.
        viewBinding.editText.onTextChangeListener = {
            _, s -> presenter.validateECardCode(s.toString())
        }
        viewBinding.editText.setTextDeferred(eCardCode)
    }

    override fun showSubmitButton() {
        viewBinding.addECardButton.show()
    }

    override fun hideSubmitButton() {
        viewBinding.addECardButton.hide()
    }
}

/**
 * Gives the layout's generic button a screen-specific name for the click and visibility code.
 */
private val AAddEcardBinding.addECardButton get() = button
