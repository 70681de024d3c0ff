/*
 * Hosts the account-deletion screen and carries out the view calls made by its presenter. The
 * confirm button leads to a confirmation dialog, and that dialog's positive button calls
 * deleteAccount. On success the presenter asks for the submitted dialog, whose button leads to
 * closeScreen and finish. The close button goes through the presenter back to onBackPressed. The
 * presenter and the dialog provider come from a Koin scope created for this activity, and the view
 * binding is inflated lazily.
 */
package com.velvaren.norlenex.deleteaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.settings.R
import com.velvaren.norlenex.settings.databinding.ADeleteAccountBinding
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class DeleteAccountActivity :
    BaseActivity(),
    DeleteAccountPresenterView,
    KoinScopeComponent {
    /**
     * A Koin scope tied to this activity. Both the presenter and the dialog provider are resolved
     * from it.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved on first use. onCreate attaches it with this activity as its view.
     */
    private val presenter: DeleteAccountPresenter by scope.inject()

    private val dialogProvider: IDeleteAccountDialogProvider by scope.inject()

    /**
     * Inflated on first access. setContentView in onCreate puts its root on screen, so the click
     * listeners, loading indicator and snackbar calls all act on the displayed views.
     */
    private val viewBinding by lazy { ADeleteAccountBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        // Runs after setContentView, so the presenter's later view calls find the layout in place.
        attachPresenter(presenter, this)

        setupOnClickListeners()
    }

    private fun setupOnClickListeners() {
        viewBinding.closeButton.setOnClickAntiSpam { presenter.onBackClicked() }
        viewBinding.confirmButton.setOnClickAntiSpam { presenter.onProceedClicked() }
    }

    /**
     * The presenter calls this after a successful deletion. The dialog's button goes to
     * onDeleteAccountSubmitted, which ends in closeScreen.
     */
    override fun showDeleteAccountSubmitted() {
        with(dialogProvider) {
            showDeleteSubmittedDialog(
                title = getString(R.string.delete_account_submitted_title),
                message = getString(R.string.delete_account_submitted_message),
                positiveButtonText = getString(R.string.delete_account_submitted_button),
                onPositiveClicked = { presenter.onDeleteAccountSubmitted() },
                fragmentManager = supportFragmentManager,
            )
        }
    }

    /**
     * Shown on the presenter's server-error path, after the loading indicator has been hidden.
     */
    override fun showError() {
        SnackbarHelper.showError(
            viewBinding.contentLayout,
            getString(R.string.delete_account_error),
        )
    }

    override fun showLoading() {
        viewBinding.loadingIndicator.show()
    }

    override fun hideSnackbar() {
        SnackbarHelper.hideSnackbar(viewBinding.contentLayout)
    }

    override fun showSnackbar() {
        SnackbarHelper.showSnackbar(viewBinding.contentLayout)
    }

    /**
     * The second step after the confirm button. Only the positive button starts the deletion,
     * through presenter.deleteAccount.
     */
    override fun showDeleteAccountConfirmation() {
        with(dialogProvider) {
            showDeleteConfirmationDialog(
                title = getString(R.string.delete_account_confirmation_title),
                message = getString(R.string.delete_account_confirmation_message),
                positiveButtonText = getString(R.string.delete_account_confirmation_positive),
                negativeButtonText = getString(R.string.delete_account_confirmation_negative),
                onPositiveClicked = { presenter.deleteAccount() },
                fragmentManager = supportFragmentManager,
            )
        }
    }

    override fun hideLoading() {
        viewBinding.loadingIndicator.hide()
    }

    override fun closeScreen() {
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, DeleteAccountActivity::class.java)
        }
    }
}
