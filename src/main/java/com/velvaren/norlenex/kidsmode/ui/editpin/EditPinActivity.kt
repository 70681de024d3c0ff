/*
 * Runs the PIN-change screen. Each keystroke in either of two inputs dispatches a PinTextUpdated
 * intent, and the submit button dispatches EditPinButtonClicked to EditPinViewModel. The view
 * model's state is drawn by render onto a requirement indicator, the submit button's enabled flag
 * and a mismatch error. Its effects close the screen, show an old-PIN error, or on success close
 * the screen and open kids-mode management. The Koin scope is created lazily, and both the view
 * model and the kids-mode provider are resolved from it.
 */
package com.velvaren.norlenex.kidsmode.ui.editpin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.views.applyWindowStyle
import com.velvaren.norlenex.kidsmode.IKidsModeManagementProvider
import com.velvaren.norlenex.kidsmode.R
import com.velvaren.norlenex.kidsmode.databinding.AEditPinBinding
import com.velvaren.norlenex.kidsmode.ui.editpin.model.EditPinIntent
import com.velvaren.norlenex.kidsmode.ui.editpin.model.EditPinViewEffect
import com.velvaren.norlenex.kidsmode.ui.editpin.model.EditPinViewState
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

internal class EditPinActivity :
    BaseMVIActivity<EditPinViewState, EditPinViewEffect, EditPinIntent, EditPinViewModel>(),
    KoinScopeComponent {

    /**
     * Created on first access and bound to this activity; viewModel and kidsModeProvider both
     * resolve from it.
     */
    override val scope: Scope by lazy { createScope(this) }

    override val viewModel: EditPinViewModel by ScopeCompat.viewModel(scope, this, EditPinViewModel::class.java)

    override val root: View
        get() = binding.contentLayout

    /**
     * Inflated on first use; onCreate sets its root as content before any listener touches the
     * views, and root exposes contentLayout.
     */
    private val binding: AEditPinBinding by lazy {
        AEditPinBinding.inflate(layoutInflater)
    }

    /**
     * One lambda is shared by both inputs. It ignores its arguments and re-reads both fields, so a
     * keystroke in either sends the full pair, e.g. "1234" and "12" dispatch
     * PinTextUpdated("1234", "12").
     */
    private val textChangeListener: (Int, Editable?) -> Unit by lazy {
        { _, _ ->
            binding.apply {
                // The confirmation value is taken from oldPinInput.
                val intent = EditPinIntent.PinTextUpdated(
                    newPin = newPinInput.getText(),
                    confirmPin = oldPinInput.getText()
                )
                dispatchIntent(intent)
            }
        }
    }

    private val kidsModeProvider: IKidsModeManagementProvider by scope.inject()

    /**
     * The mismatch error is shown when confirmPinInputCorrect is false and cleared otherwise, on
     * every state.
     */
    override fun render(viewState: EditPinViewState) {
        viewState.apply {
            setNewPinFulfilled(newPinRequirement)
            setContinueEnabled(continueEnabled)
            setConfirmPinError(!confirmPinInputCorrect)
        }
    }

    override fun handleEffect(viewEffect: EditPinViewEffect) {
        when (viewEffect) {
            EditPinViewEffect.PinEditSuccess -> onPinEditSuccess()
            EditPinViewEffect.GoBackToPreviousScreen -> finish()
            EditPinViewEffect.InvalidOldPin -> showOldPinError()
        }
    }

    /**
     * Because finish is called, the management screen replaces this one and back from it does not
     * return here.
     */
    private fun onPinEditSuccess() {
        finish()
        startActivity(kidsModeProvider.getKidsModeManagementIntent())
    }

    /**
     * The content view is set before the listeners are attached, since they reach into the
     * inflated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowStyle()
        observeViewModel()
        setupListeners()
        disableClearErrorOnTextChange()
    }

    private fun setupListeners() {
        binding.apply {
            newPinInput.textChangeListener = textChangeListener
            oldPinInput.textChangeListener = textChangeListener
            closeButton.setOnClickAntiSpam {
                dispatchIntent(EditPinIntent.BackButtonClicked)
            }
            // The keyboard is hidden before dispatch, and the old PIN sent is read from
            // confirmPinInput.
            submitButton.setOnClickAntiSpam {
                hideKeyboard()
                dispatchIntent(
                    EditPinIntent.EditPinButtonClicked(
                        newPin = newPinInput.getText(),
                        oldPin = confirmPinInput.getText()
                    )
                )
            }
        }
    }

    /**
     * Passing null clears the error on oldPinInput, the field that holds the confirmation value.
     */
    private fun setConfirmPinError(visible: Boolean) {
        binding.oldPinInput.setError(
            error = if (visible) getString(R.string.edit_pin_confirm_pin_error) else null
        )
    }

    private fun setNewPinFulfilled(fulfilled: Boolean) {
        binding.pinRequirement.setAsFulfilled(fulfilled)
    }

    private fun setContinueEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
    }

    /**
     * With this flag off, only render sets or clears oldPinInput's error, based on
     * confirmPinInputCorrect.
     */
    private fun disableClearErrorOnTextChange() {
        binding.oldPinInput.apply {
            clearErrorOnTextChange = false
        }
    }

    /**
     * It comes from an effect, not state, so render never redraws or clears it.
     */
    private fun showOldPinError() {
        binding.confirmPinInput.setError(getString(R.string.edit_pin_invalid_old_pin_error))
    }

    companion object {
        /**
         * Builds the explicit intent other screens use to open this activity.
         */
        fun createIntent(context: Context) = Intent(context, EditPinActivity::class.java)
    }
}
