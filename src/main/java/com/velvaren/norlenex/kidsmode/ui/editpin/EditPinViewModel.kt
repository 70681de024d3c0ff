/*
 * Holds the edit-PIN state and turns each intent into either a new state or a one-shot effect.
 * Text updates recompute format validity, match and submit enablement through ManagePinUseCase.
 * Submit checks the old PIN before storing the new one.
 */
package com.velvaren.norlenex.kidsmode.ui.editpin

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.kidsmode.ui.editpin.model.EditPinIntent
import com.velvaren.norlenex.kidsmode.ui.editpin.model.EditPinViewEffect
import com.velvaren.norlenex.kidsmode.ui.editpin.model.EditPinViewState
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class EditPinViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val managePinUseCase: ManagePinUseCase
) : BaseViewModel<EditPinViewState, EditPinViewEffect, EditPinIntent>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Nothing is typed at first, so the requirement is unmet, submit is disabled and no mismatch
     * error shows.
     */
    override fun createInitialState() = EditPinViewState(
        newPinRequirement = false,
        confirmPinInputCorrect = true,
        continueEnabled = false
    )

    override fun reduce(oldState: EditPinViewState, intent: EditPinIntent) {
        when (intent) {
            EditPinIntent.BackButtonClicked -> postEffectValue(EditPinViewEffect.GoBackToPreviousScreen)
            is EditPinIntent.PinTextUpdated -> updatePinState(intent.newPin, intent.confirmPin, oldState)
            is EditPinIntent.EditPinButtonClicked -> submitPinEdit(intent.oldPin, intent.newPin)
        }
    }

    /**
     * setPin runs only after isPinCorrect accepts the old PIN; state is left unchanged either way.
     */
    private fun submitPinEdit(oldPin: String, newPin: String) {
        if (managePinUseCase.isPinCorrect(oldPin)) {
            managePinUseCase.setPin(newPin)
            postEffectValue(EditPinViewEffect.PinEditSuccess)
        } else {
            postEffectValue(EditPinViewEffect.InvalidOldPin)
        }
    }

    /**
     * If isValidPinFormat("1234") is true, confirm "" gives correct=true and continue=false,
     * "1234" gives both true, and "12" gives both false.
     */
    private fun updatePinState(newPin: String, confirmPin: String, previousState: EditPinViewState) {
        val newState = previousState.copy(
            newPinRequirement = managePinUseCase.isValidPinFormat(newPin),
            // An empty confirmation is not flagged as a mismatch
            confirmPinInputCorrect = newPin == confirmPin || confirmPin.isEmpty(),
            continueEnabled = managePinUseCase.isValidPinFormat(newPin) && newPin == confirmPin
        )
        postState(newState)
    }
}
