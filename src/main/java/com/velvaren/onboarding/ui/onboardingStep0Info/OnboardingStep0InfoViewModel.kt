package com.velvaren.onboarding.ui.onboardingStep0Info

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.onboarding.data.OnboardingManager
import com.velvaren.onboarding.data.model.OnboardingModel
import com.velvaren.onboarding.data.model.OnboardingUserData
import com.velvaren.onboarding.ui.IOnboardingScreenConnector
import com.velvaren.onboarding.ui.onboardingStep0Info.model.OnboardingStep0InfoIntent
import com.velvaren.onboarding.ui.onboardingStep0Info.model.OnboardingStep0InfoViewEffect
import com.velvaren.onboarding.ui.onboardingStep0Info.model.OnboardingStep0InfoViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Introduces the questionnaire; a user who is not signed in may register first.
 */
internal class OnboardingStep0InfoViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val onboardingConnector: IOnboardingScreenConnector,
    private val onboardingManager: OnboardingManager,
    private val onboardingDisplayedStoreManager: IOnboardingDisplayedStoreManager,
) : BaseViewModel<OnboardingStep0InfoViewState, OnboardingStep0InfoViewEffect, OnboardingStep0InfoIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    override fun createInitialState() = OnboardingStep0InfoViewState(isLoggedIn = onboardingConnector.isUserLoggedIn())

    override fun reduce(currentState: OnboardingStep0InfoViewState, intent: OnboardingStep0InfoIntent) {
        when (intent) {
            is OnboardingStep0InfoIntent.OnRegisterClicked ->
                postEffectValue(OnboardingStep0InfoViewEffect.GoToRegister(onboardingConnector.registerScreenIntent(intent.context)))
            OnboardingStep0InfoIntent.OnHereWeGoClicked -> {
                onboardingDisplayedStoreManager.markDisplayed()
                // Each pass through the questionnaire starts from empty answers.
                onboardingManager.updateModel { OnboardingModel(emptyList(), emptyList()) }
                onboardingManager.updateUserData { OnboardingUserData() }
                onboardingManager.currentStep = 0
                onboardingManager.stepCount = 0
                postEffectValue(OnboardingStep0InfoViewEffect.GoToStep1)
            }
            OnboardingStep0InfoIntent.OnBackPressed -> postEffectValue(OnboardingStep0InfoViewEffect.CloseApp)
            is OnboardingStep0InfoIntent.OnBackFromLogin ->
                postState(currentState.copy(isLoggedIn = onboardingConnector.isUserLoggedIn()))
        }
    }
}
