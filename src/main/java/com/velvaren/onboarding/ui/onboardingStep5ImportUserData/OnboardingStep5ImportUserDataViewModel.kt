/*
 * Turns the step's intents into effects: on screen start it posts a 90 percent progress update.
 * Each answer tracks the screen and the answer in analytics, sets the agreement flag through the
 * onboarding manager's user data update, then posts the move to step 6. The state holds only the
 * step count and reduce never replaces it, so every outcome is a side effect or a posted effect.
 */
package com.velvaren.onboarding.ui.onboardingStep5ImportUserData

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.onboarding.data.OnboardingManager
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.model.OnboardingStep5ImportUserDataIntent
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.model.OnboardingStep5ImportUserDataViewEffect
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.model.OnboardingStep5ImportUserDataViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable

class OnboardingStep5ImportUserDataViewModel(
  rxAndroidTransformer: IRxAndroidTransformer,
  compositeDisposable: CompositeDisposable,
  private val onboardingManager: OnboardingManager,
  private val analyticsHelper: AnalyticsHelper,
) : BaseViewModel<
  OnboardingStep5ImportUserDataViewState,
  OnboardingStep5ImportUserDataViewEffect,
  OnboardingStep5ImportUserDataIntent>(rxAndroidTransformer, compositeDisposable) {

  companion object {
  }

  /**
   * Built once at construction, so stepCount is the manager's value at that moment, and
   * createInitialState returns this same object.
   */
  private val initialViewState = OnboardingStep5ImportUserDataViewState(
    stepCount = onboardingManager.stepCount,
  )

  override fun createInitialState(): OnboardingStep5ImportUserDataViewState = initialViewState

  override fun reduce(
    oldState: OnboardingStep5ImportUserDataViewState,
    intent: OnboardingStep5ImportUserDataIntent
  ) {

    when (intent) {
      OnboardingStep5ImportUserDataIntent.ScreenStarted -> {
        postEffectValue(
          OnboardingStep5ImportUserDataViewEffect.ShowPercents(
            stepCount = oldState.stepCount,
            percent = 90,
          )
        )
      }
      OnboardingStep5ImportUserDataIntent.OnNoClicked -> {
        analyticsHelper.trackScreen("importOfPurchase")
        analyticsHelper.trackAnswers(
          screenName = "importOfPurchase",
          listOf(
            "no"
          )
        )
        // The copy keeps every other user-data field and changes only importDataAgreement; this
        // update runs before the navigation effect is posted.
        onboardingManager.updateUserData { it.copy(importDataAgreement = false) }
        postEffectValue(OnboardingStep5ImportUserDataViewEffect.GoToStep6)
      }
      OnboardingStep5ImportUserDataIntent.OnYesClicked -> {
        analyticsHelper.trackScreen("importOfPurchase")
        analyticsHelper.trackAnswers(
          screenName = "importOfPurchase",
          listOf(
            "yes"
          )
        )
        // This is the same sequence as the No branch but with true, so both answers lead to the
        // same next screen.
        onboardingManager.updateUserData { it.copy(importDataAgreement = true) }
        postEffectValue(OnboardingStep5ImportUserDataViewEffect.GoToStep6)
      }
    }

  }
}
