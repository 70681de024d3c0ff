/*
 * Screen where the user enters an e-mail to reset a password. The presenter reads the address
 * through email, and drives progress, the field error, messages and the no-internet snackbar
 * through the view methods.
 */
package com.velvaren.empikapp.ui.account.remindpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ARemindPasswordBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.norlenex.design.utils.SnackbarHelper
import org.koin.android.ext.android.inject

/**
 * The forgotten password form: an e-mail address, to which the server sends a reset link.
 */
class RemindPasswordActivity : BaseActivity(), RemindPasswordPresenterView {

    /**
     * Injected from Koin.
     */
    private val presenter: RemindPasswordPresenter by inject()
    /**
     * Lazy, so the binding is inflated once, on first use in onCreate.
     */
    private val viewBinding by lazy { ARemindPasswordBinding.inflate(layoutInflater) }

    /**
     * Read fresh from the input on each access, so the presenter always sees the current text.
     */
    override val email: String
        get() = viewBinding.emailInput.getText()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Attached after setContentView, so the views the presenter drives already exist.
        attachPresenter(presenter, this)
        viewBinding.toolbar.setOnBackIconViewClicked { onBackPressed() }
        // The tap passes no data; the presenter pulls the address through email.
        viewBinding.submitButton.setOnClickAntiSpam { presenter.onSubmitClick() }
    }

    /**
     * The error is shown on the input field itself.
     */
    override fun showEmailError() = viewBinding.emailInput.setError(getString(R.string.login_invalid_email))

    /**
     * Shown in a text view on the screen, not a snackbar; a null message leaves it empty.
     */
    override fun showMessage(message: String?) {
        viewBinding.messageText.text = message
    }

    /**
     * Only the no-internet case uses a snackbar.
     */
    override fun showNoInternet() = SnackbarHelper.showNoInternetSnackbar(viewBinding.root)

    override fun showProgress() = viewBinding.progressBar.show()

    override fun hideProgress() = viewBinding.progressBar.hide()

    companion object {
        // Needs no extras, since the address is typed on the screen.
        fun createIntent(context: Context) = Intent(context, RemindPasswordActivity::class.java)
    }
}
