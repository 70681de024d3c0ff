/*
 * Turns set-PIN intents into view states and effects. Each text update recomputes three flags from
 * the two PIN strings. A submit stores the PIN, enables kids mode and reports success. The
 * starting state disables continue and shows no error.
 */
package com.velvaren.norlenex.kidsmode.ui.setpin

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.kidsmode.IKidsModeManagementConnector
import com.velvaren.norlenex.kidsmode.ui.setpin.model.SetPinIntent
import com.velvaren.norlenex.kidsmode.ui.setpin.model.SetPinViewEffect
import com.velvaren.norlenex.kidsmode.ui.setpin.model.SetPinViewState
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SetPinViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val managePinUseCase: ManagePinUseCase,
    private val manageKidsModeUseCase: ManageKidsModeUseCase,
    private val kidsModeManagementConnector: IKidsModeManagementConnector,
) : BaseViewModel<SetPinViewState, SetPinViewEffect, SetPinIntent>(
    rxAndroidTransformer, compositeDisposable
) {

    /**
     * isPinConfirmed starts as true, matching the rule that an empty confirmation is not an error.
     */
    private val initialState = SetPinViewState(
        isContinueButtonEnabled = false,
        isPinConfirmed = true,
        isPinRequirementFulfilled = false
    )

    override fun createInitialState() = initialState

    override fun reduce(oldState: SetPinViewState, intent: SetPinIntent) {
        when (intent) {
            SetPinIntent.BackButtonClicked -> {
                postEffectValue(SetPinViewEffect.GoBackToPreviousScreen)
            }
            is SetPinIntent.PinTextUpdated -> {
                updateValidation(
                    newPin = intent.newPin,
                    confirmedPin = intent.confirmedPin,
                    prevState = oldState
                )
            }
            is SetPinIntent.SetPinButtonClicked -> {
                savePin(intent.pin)
            }
        }
    }

    private fun updateValidation(newPin: String, confirmedPin: String, prevState: SetPinViewState) {
        // Example: new 1234 with an empty confirm gives isPinConfirmed true but continue disabled.
        // Confirm 1235 gives isPinConfirmed false. Confirm 1234 enables continue only if
        // isValidPinFormat accepts 1234.
        postState(
            prevState.copy(
                isPinRequirementFulfilled = managePinUseCase.isValidPinFormat(pin = newPin),
                isPinConfirmed = newPin == confirmedPin || confirmedPin.isEmpty(),
                isContinueButtonEnabled = managePinUseCase.isValidPinFormat(newPin) && newPin == confirmedPin
            )
        )
    }

    private fun savePin(pin: String) {
        rxSubscribeCompletable(
            completable = kidsModeManagementConnector.getKidsModeEnabled(),
        )
        rxSubscribeSingle(
            single = kidsModeManagementConnector.getPin(),
        )

        // PinSetSuccess is posted right after these two calls return, without waiting for the
        // subscriptions started above, so no failure effect is emitted from here.
        managePinUseCase.setPin(pin = pin)
        manageKidsModeUseCase.enableKidsMode()

        postEffectValue(
            data = SetPinViewEffect.PinSetSuccess
        )
    }
}
