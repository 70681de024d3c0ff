/*
 * Runs the reset-PIN screen: Back and Cancel only ask to leave, and Continue starts a logout
 * through the connector. While the logout runs, the state shows loading. On success, kids mode is
 * turned off and the PIN cleared before LoggedOut is posted. On failure, loading ends and an error
 * effect is posted. Every state it posts is a copy of the one current when Continue was pressed.
 */
package com.velvaren.norlenex.kidsmode.ui.resetpin

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.kidsmode.IKidsModeManagementConnector
import com.velvaren.norlenex.kidsmode.ui.resetpin.model.ResetPinIntent
import com.velvaren.norlenex.kidsmode.ui.resetpin.model.ResetPinViewEffect
import com.velvaren.norlenex.kidsmode.ui.resetpin.model.ResetPinViewState
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A forgotten PIN is reset by logging out: the user signs in again as the account owner, and
 * kids mode and its PIN are gone.
 */
internal class ResetPinViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val manageKidsModeUseCase: ManageKidsModeUseCase,
    private val managePinUseCase: ManagePinUseCase,
    private val kidsModeManagementConnector: IKidsModeManagementConnector
) : BaseViewModel<ResetPinViewState, ResetPinViewEffect, ResetPinIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Starts idle, so the first Continue is accepted.
     */
    override fun createInitialState() = ResetPinViewState(isLoading = false)

    override fun reduce(currentState: ResetPinViewState, intent: ResetPinIntent) {
        when (intent) {
            ResetPinIntent.BackButtonClicked,
            ResetPinIntent.CancelButtonClicked -> postEffectValue(ResetPinViewEffect.GoBackToPreviousScreen)
            ResetPinIntent.ContinueButtonClicked -> resetPin(currentState)
        }
    }

    private fun resetPin(state: ResetPinViewState) {
        // A Continue that arrives while a logout runs is dropped.
        if (state.isLoading) return
        postState(state.copy(isLoading = true))
        // Local clean-up waits for the connector's logout to succeed, so a failed logout leaves
        // kids mode and the PIN in place.
        rxSubscribeMaybe(
            kidsModeManagementConnector.logout(),
            onSuccess = {
                manageKidsModeUseCase.disableKidsMode()
                managePinUseCase.clearPin()
                postState(state.copy(isLoading = false))
                postEffectValue(ResetPinViewEffect.LoggedOut)
            },
            onError = {
                postState(state.copy(isLoading = false))
                postEffectValue(ResetPinViewEffect.ShowErrorOnLoggingOut)
            }
        )
    }
}
