/*
 * Shows two PIN fields, forwards their edits and button taps to SetPinViewModel as intents, and
 * applies the states and effects it returns. Every keystroke in either field sends both current
 * texts, so the view model always validates the pair together. Each rendered state sets the
 * requirement indicator, the submit button's enabled flag and the mismatch error on the confirm
 * field. The success effect opens the kids-mode screen, and the back effect finishes this
 * activity. The lazily created Koin scope supplies both the view model and the kids-mode provider.
 */
package com.velvaren.norlenex.kidsmode.ui.setpin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.norlenex.design.views.setStatusBarTransparent
import com.velvaren.norlenex.kidsmode.IKidsModeManagementProvider
import com.velvaren.norlenex.kidsmode.R
import com.velvaren.norlenex.kidsmode.databinding.ASetPinBinding
import com.velvaren.norlenex.kidsmode.ui.setpin.model.SetPinIntent
import com.velvaren.norlenex.kidsmode.ui.setpin.model.SetPinViewEffect
import com.velvaren.norlenex.kidsmode.ui.setpin.model.SetPinViewState
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class SetPinActivity :
    BaseMVIActivity<SetPinViewState, SetPinViewEffect, SetPinIntent, SetPinViewModel>(),
    KoinScopeComponent {
    override val scope: Scope by lazy { createScope(this) }
    override val viewModel: SetPinViewModel by ScopeCompat.viewModel(scope, this, SetPinViewModel::class.java)

    private val kidsModeManagementProvider: IKidsModeManagementProvider by scope.inject()
    /**
     * Both inputs share this one listener, which ignores the changed field and its Editable and
     * re-reads both fields instead.
     */
    private val textChangeListener: (Int, Editable?) -> Unit by lazy {
        { _, _ ->
            viewBinding.run {
                sendIntent(
                    SetPinIntent.PinTextUpdated(
                        newPin = newPinInput.getText(),
                        confirmedPin = confirmPinInput.getText()
                    )
                )
                // The explicit Unit result keeps the lambda's return type fixed whatever
                // sendIntent returns.
                Unit
            }
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, SetPinActivity::class.java)
    }

    private val viewBinding by lazy { ASetPinBinding.inflate(layoutInflater) }

    override val loadingView get() = viewBinding.scrollContent
    override fun handleViewEffect(viewEffect: SetPinViewEffect) {
        when (viewEffect) {
            SetPinViewEffect.PinSetSuccess -> openKidsMode()
            SetPinViewEffect.GoBackToPreviousScreen -> finish()
        }
    }
    override fun renderViewState(viewState: SetPinViewState) {
        setPinFulfilled(viewState.isPinRequirementFulfilled)
        setContinueEnabled(viewState.isContinueButtonEnabled)
        // The view model treats an empty confirmation as confirmed, so no mismatch error appears
        // before the user starts typing the second PIN.
        showPinError(!viewState.isPinConfirmed)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(viewBinding.root)
        setStatusBarTransparent()

        observeViewModel()
        setListeners()
        // Keeps the mismatch error visible while typing, so it is removed only when
        // renderViewState passes null.
        disableErrorClearing()
    }

    private fun setListeners() = with(viewBinding) {
        newPinInput.textChangeListener = textChangeListener
        confirmPinInput.textChangeListener = textChangeListener
        closeButton.setOnClickAntiSpam { sendIntent(SetPinIntent.BackButtonClicked) }
        submitButton.setOnClickAntiSpam {
            // Sends only the new PIN, because the button is enabled only after it has matched the
            // confirmation and passed the format check.
            sendIntent(SetPinIntent.SetPinButtonClicked(newPinInput.getText()))
        }
    }

    private fun openKidsMode() {
        startActivity(kidsModeManagementProvider.openKidsModeIntent())
    }

    private fun setPinFulfilled(fulfilled: Boolean) {
        with(viewBinding) {
            pinRequirement.setAsFulfilled(fulfilled)
        }
    }

    private fun setContinueEnabled(enabled: Boolean) {
        with(viewBinding) {
            submitButton.isEnabled = enabled
        }
    }

    private fun showPinError(showError: Boolean) {
        with(viewBinding) {
            confirmPinInput.setError(if (showError) getString(R.string.pins_not_matching_error) else null)
        }
    }

    private fun disableErrorClearing() = with(viewBinding) {
        confirmPinInput.clearErrorOnTextChange = false
    }
}
