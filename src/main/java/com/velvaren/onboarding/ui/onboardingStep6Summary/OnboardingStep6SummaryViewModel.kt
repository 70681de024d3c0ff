/*
 * ScreenStarted builds the main-screen intent from the given context, then runs refreshUserData
 * followed by sendOnboardingData. It posts GoToMainScreen with that intent whether the chain
 * succeeds or fails, logging the error in the second case. OnBackPressed becomes CloseScreen only
 * while no send has begun.
 */
package com.velvaren.onboarding.ui.onboardingStep6Summary

import android.content.Context
import com.velvaren.empikapp.extension.logMessage
import com.velvaren.empikapp.extension.subscribeWithTransformer
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.onboarding.ui.IOnboardingScreenConnector
import com.velvaren.onboarding.ui.onboardingStep6Summary.model.OnboardingStep6SummaryIntent
import com.velvaren.onboarding.ui.onboardingStep6Summary.model.OnboardingStep6SummaryViewEffect
import com.velvaren.onboarding.ui.onboardingStep6Summary.model.OnboardingStep6SummaryViewState
import com.velvaren.onboarding.usecase.GetOnboardingDataUseCase
import com.velvaren.onboarding.usecase.SendOnboardingDataUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Saves the answers in the local cache, sends them to the server and opens the main screen. A
 * failed send keeps the answers cached, to be sent later, and the main screen opens all the same.
 */
internal class OnboardingStep6SummaryViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val onboardingConnector: IOnboardingScreenConnector,
    private val getOnboardingDataUseCase: GetOnboardingDataUseCase,
    private val sendOnboardingDataUseCase: SendOnboardingDataUseCase,
) : BaseViewModel<OnboardingStep6SummaryViewState, OnboardingStep6SummaryViewEffect, OnboardingStep6SummaryIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Set on the first ScreenStarted and never reset here. A second ScreenStarted, such as a
     * recreated activity sends, starts no second send, and back presses are ignored from then on.
     */
    private var sending = false

    /**
     * The view state is a single object with no fields, so the initial state is that object
     * itself.
     */
    override fun createInitialState() = OnboardingStep6SummaryViewState

    override fun reduce(currentState: OnboardingStep6SummaryViewState, intent: OnboardingStep6SummaryIntent) {
        when (intent) {
            is OnboardingStep6SummaryIntent.ScreenStarted -> if (!sending) saveAndSend(intent.context)
            OnboardingStep6SummaryIntent.OnBackPressed -> if (!sending) postEffectValue(OnboardingStep6SummaryViewEffect.CloseScreen)
        }
    }

    private fun saveAndSend(context: Context) {
        sending = true
        // Built up front from the passed context, so both outcomes below post the same intent.
        val mainScreenIntent = onboardingConnector.mainScreenIntent(context)
        // The send starts only after refreshUserData emits, and its emitted value is not used.
        // ignoreElement drops whatever sendOnboardingData yields, leaving only success or failure.
        getOnboardingDataUseCase.refreshUserData()
            .flatMapCompletable { sendOnboardingDataUseCase.sendOnboardingData().ignoreElement() }
            .subscribeWithTransformer(
                compositeDisposable,
                rxAndroidTransformer,
                onNext = { postEffectValue(OnboardingStep6SummaryViewEffect.GoToMainScreen(mainScreenIntent)) },
                onError = {
                    logMessage("onboarding summary - sending error: $it")
                    postEffectValue(OnboardingStep6SummaryViewEffect.GoToMainScreen(mainScreenIntent))
                }
            )
    }
}
