/*
 * Screen that asks for the kids-mode PIN before turning kids mode off. Button clicks read the
 * input and send intents to DisableKidsModeViewModel through the base activity. The view model
 * answers with view effects, which handleViewEffect turns into finishing, starting another screen
 * or an error on the input field. View state is ignored, so all feedback arrives as effects, and
 * the Koin objects come from a scope created for this activity.
 */
package com.velvaren.norlenex.kidsmode.ui.disablekidsmode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.views.utils.applyKidsModeButtonStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.IKidsModeManagementProvider
import com.velvaren.norlenex.kidsmode.R
import com.velvaren.norlenex.kidsmode.databinding.ADisableKidsmodeBinding
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.model.DisableKidsModeIntent
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.model.DisableKidsModeViewEffect
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.model.DisableKidsModeViewState
import com.velvaren.norlenex.kidsmode.ui.resetpin.ResetPinActivity
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity

import org.koin.android.compat.ScopeCompat
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

internal class DisableKidsModeActivity :
    BaseMVIKidsModeActivity<DisableKidsModeViewState, DisableKidsModeViewEffect, DisableKidsModeIntent, DisableKidsModeViewModel>() {

    /**
     * Created lazily on first use; both the management provider and the view model are resolved
     * from this one scope, so they share its lifetime.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val kidsModeManagementProvider: IKidsModeManagementProvider by scope.inject<IKidsModeManagementProvider>()

    override val viewModel: DisableKidsModeViewModel by ScopeCompat.viewModel(scope, this, DisableKidsModeViewModel::class.java)

    /**
     * The content layout, not the whole root, is what the base activity gets as its loading view.
     */
    override val loadingView: View
        get() = viewBinding.contentLayout

    /**
     * Lazy, so the layout is inflated once, on first access, and every later use touches the same
     * views.
     */
    private val viewBinding by lazy {
        ADisableKidsmodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inflated root must be the content view before the effect handlers write to the input
        // field or restyle views.
        setContentView(viewBinding.root)
        observeViewModel()
        // Kids-mode styling is applied only while kids mode is on; otherwise the layout keeps its
        // default look.
        if (isKidsModeEnabled()) applyKidsModeStyles()
        setListeners()
    }

    /**
     * The when covers four effects, each mapped to one action; two of them start other activities
     * without finishing this one.
     */
    override fun handleViewEffect(viewEffect: DisableKidsModeViewEffect) {
        when (viewEffect) {
            DisableKidsModeViewEffect.GoBackToPreviousScreen -> finish()
            is DisableKidsModeViewEffect.KidsModeDisabled -> launchKidsModeDisabledScreen()
            DisableKidsModeViewEffect.OpenResetPasswordView -> openResetPinScreen()
            DisableKidsModeViewEffect.InvalidPinError -> showInvalidPinError()
        }
    }

    override fun renderViewState(viewState: DisableKidsModeViewState) = Unit

    private fun showInvalidPinError() {
        // A wrong PIN leaves the typed text in place and only sets the field's error message.
        viewBinding.inputField.setError(getString(R.string.invalid_pin_error))
    }

    private fun openResetPinScreen() {
        startActivity(ResetPinActivity.createIntent(this))
    }

    private fun launchKidsModeDisabledScreen() {
        startActivity(kidsModeManagementProvider.createIntent())
    }

    private fun applyKidsModeStyles() {
        viewBinding.apply {
            root.applyKidsModeStyle()
            closeButton.applyKidsModeButtonStyle()
            titleView.applyKidsModeTextStyle()
            subtitleView.applyKidsModeTextStyle()
            // Restyling also clears any error already shown on the input field.
            inputField.setError(null)
        }
    }

    private fun setListeners() {
        viewBinding.primaryButton.setOnClickAntiSpam {
            hideKeyboard()
            // The PIN is read from the field at click time and passed unchanged, so an empty field
            // sends an empty string.
            sendIntent(DisableKidsModeIntent.ContinueButtonClicked(viewBinding.inputField.getText()))
        }

        viewBinding.secondaryButton.setOnClickAntiSpam {
            hideKeyboard()
            sendIntent(DisableKidsModeIntent.ForgotPinButtonClicked)
        }

        viewBinding.closeButton.setOnClickAntiSpam {
            hideKeyboard()
            sendIntent(DisableKidsModeIntent.BackButtonClicked)
        }
    }

    companion object {

        /**
         * Plain explicit intent with no extras; the screen needs no input to start.
         */
        internal fun createIntent(context: Context): Intent {
            return Intent(context, DisableKidsModeActivity::class.java)
        }
    }
}
