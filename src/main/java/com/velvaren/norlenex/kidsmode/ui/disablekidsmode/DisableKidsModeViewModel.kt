/*
 * Turns this screen's intents into one-shot view effects and checks the entered PIN. Back and
 * forgot-PIN clicks map straight to navigation effects, while a continue click runs submitPin.
 * State is never changed after the initial value, so the activity reacts only to effects.
 */
package com.velvaren.norlenex.kidsmode.ui.disablekidsmode

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.kidsmode.IKidsModeManagementConnector
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.model.DisableKidsModeIntent
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.model.DisableKidsModeViewEffect
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.model.DisableKidsModeViewState
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class DisableKidsModeViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val managePinUseCase: ManagePinUseCase,
    private val manageKidsModeUseCase: ManageKidsModeUseCase,
    private val kidsModeManagementConnector: IKidsModeManagementConnector
) : BaseViewModel<DisableKidsModeViewState, DisableKidsModeViewEffect, DisableKidsModeIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Built once and returned on each call to createInitialState.
     */
    private val initialViewState = DisableKidsModeViewState()

    override fun createInitialState() = initialViewState

    override fun reduce(
        oldState: DisableKidsModeViewState,
        intent: DisableKidsModeIntent
    ) {
        // No branch produces a new state; each intent ends in exactly one posted effect or in
        // submitPin.
        when (intent) {
            DisableKidsModeIntent.BackButtonClicked ->
                postEffectValue(DisableKidsModeViewEffect.GoBackToPreviousScreen)
            is DisableKidsModeIntent.ContinueButtonClicked -> submitPin(intent.pin)
            DisableKidsModeIntent.ForgotPinButtonClicked ->
                postEffectValue(DisableKidsModeViewEffect.OpenResetPasswordView)
        }
    }

    /**
     * On a correct PIN the connector's two calls are subscribed, the use case disables kids mode,
     * and KidsModeDisabled is posted right after, without checking the results of those calls. A
     * wrong PIN changes nothing and posts only InvalidPinError.
     */
    private fun submitPin(pin: String) {
        if (managePinUseCase.isPinCorrect(pin)) {
            rxSubscribeCompletable(kidsModeManagementConnector.disableKidsModeCompletable())
            rxSubscribeMaybe(kidsModeManagementConnector.disableKidsModeMaybe())
            manageKidsModeUseCase.disableKidsMode()
            postEffectValue(DisableKidsModeViewEffect.KidsModeDisabled)
        } else {
            postEffectValue(DisableKidsModeViewEffect.InvalidPinError)
        }
    }
}
