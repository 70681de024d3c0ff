/*
 * Starts from the three perks with the views hidden. InitialDataRequested shows the content at
 * once for the STANDARD splash theme, and for any other theme only after the custom splash dialog.
 * Showing the content posts SetInitialView, reveals the views and starts a four-second auto-scroll
 * tick. Login and register race the automatic sign-in, then choose between step 0 and the login or
 * register screen. Back closes the app, and a Smart Lock return is handed to the connector.
 */
package com.velvaren.onboarding.ui.onboardingstart

import android.app.Activity
import com.velvaren.empikapp.extension.logDebug
import com.velvaren.empikapp.extension.subscribeWithTransformer
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.onboarding.R
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.onboarding.error.CustomSplashException
import com.velvaren.onboarding.ui.IOnboardingScreenConnector
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingPerkModel
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartIntent
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartViewEffect
import com.velvaren.onboarding.ui.onboardingstart.model.OnboardingStartViewState
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.CustomSplashTheme
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * The first onboarding screen: a perks carousel with login, register and skip. Each of the three
 * marks onboarding as displayed; a signed-in user goes on to the questionnaire (step 0).
 */
class OnboardingStartViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val onboardingConnector: IOnboardingScreenConnector,
    private val onboardingDisplayedStoreManager: IOnboardingDisplayedStoreManager,
    private val splashClosedNotifier: Notifier
) : BaseViewModel<OnboardingStartViewState, OnboardingStartViewEffect, OnboardingStartIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * showAllViews stays false until showInitialView posts a copy with it set to true.
     */
    override fun createInitialState() = OnboardingStartViewState(perks = PERKS, showAllViews = false)

    override fun reduce(currentState: OnboardingStartViewState, intent: OnboardingStartIntent) {
        when (intent) {
            OnboardingStartIntent.InitialDataRequested -> handleInitialDataRequested(currentState)
            is OnboardingStartIntent.OnLoginClicked -> autoLoginIfPossibleAndContinue(intent.activity) {
                // Checked after the sign-in attempt, so a user it signed in skips the login screen
                // and goes to step 0.
                if (onboardingConnector.isUserLoggedIn()) postEffectValue(OnboardingStartViewEffect.GoToStep0)
                else postEffectValue(OnboardingStartViewEffect.GoToLoginScreen(onboardingConnector.loginScreenIntent(intent.activity)))
            }
            is OnboardingStartIntent.OnRegisterClicked -> autoLoginIfPossibleAndContinue(intent.activity) {
                if (onboardingConnector.isUserLoggedIn()) postEffectValue(OnboardingStartViewEffect.GoToStep0)
                else postEffectValue(OnboardingStartViewEffect.GoToRegisterScreen(onboardingConnector.registerScreenIntent(intent.activity)))
            }
            OnboardingStartIntent.OnSkipClicked -> {
                // No sign-in attempt here: skip goes to step 0 whether or not the user is signed
                // in.
                onboardingDisplayedStoreManager.markDisplayed()
                postEffectValue(OnboardingStartViewEffect.GoToStep0)
            }
            // Back from login or register: only a signed-in user moves on.
            is OnboardingStartIntent.OnBackFromLogin ->
                if (onboardingConnector.isUserLoggedIn()) postEffectValue(OnboardingStartViewEffect.GoToStep0)
            OnboardingStartIntent.OnBackPressed -> postEffectValue(OnboardingStartViewEffect.CloseApp)
            is OnboardingStartIntent.OnReturnFromSmartLock ->
                onboardingConnector.onReturnFromSmartLock(intent.requestCode, intent.credential)
        }
    }

    private fun handleInitialDataRequested(currentState: OnboardingStartViewState) {
        val splashTheme = remoteConfigProvider.getCustomSplashScreenConfig().customSplashTheme
        // Any theme other than STANDARD shows the custom splash first; the content shows after the
        // splash has closed, or after five seconds.
        if (splashTheme != CustomSplashTheme.STANDARD) {
            // Re-posts the current state unchanged, so the content keeps its visibility while the
            // splash dialog shows.
            postState(currentState)
            postEffectValue(OnboardingStartViewEffect.ShowCustomSplashScreen(onboardingConnector.splashScreenFor(splashTheme)))
            // take(1) counts only the first close. A timeout reaches onError, so when the splash
            // is still up after five seconds the content shows and a CustomSplashException is
            // reported as well.
            splashClosedNotifier.subject
                .take(1)
                .timeout(CUSTOM_SPLASH_MOVE_TO_ONBOARDING_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeWithTransformer(
                    compositeDisposable,
                    rxAndroidTransformer,
                    onNext = { showInitialView(currentState) },
                    onError = {
                        CustomSplashException.report(cause = it)
                        showInitialView(currentState) // to prevent staying on splash
                    }
                )
        } else showInitialView(currentState)
    }

    private fun showInitialView(currentState: OnboardingStartViewState) {
        postEffectValue(OnboardingStartViewEffect.SetInitialView)
        postState(currentState.copy(showAllViews = true))
        // First tick after 4000 ms, then one every 4000 ms; the ticker lives in
        // compositeDisposable and stops only when that is cleared.
        Observable.interval(AUTO_SCROLL_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeWithTransformer(
                compositeDisposable,
                rxAndroidTransformer,
                onNext = { postEffectValue(OnboardingStartViewEffect.AutoScrollList) }
            )
    }

    /**
     * The automatic sign-in gets up to five seconds; after it, or when Smart Lock reports first,
     * the action runs once.
     */
    private fun autoLoginIfPossibleAndContinue(activity: Activity, onContinue: () -> Unit) {
        logDebug("onboarding start viewmodel - autoLoginIfPossibleAndContinue")
        // Marked before any result, so it counts even when the user later backs out of login or
        // register.
        onboardingDisplayedStoreManager.markDisplayed()
        // A fresh Notifier per call, handed to autoLogin; its first item ends the race.
        val notifier = Notifier()
        // amb follows whichever source ends first. The timeout turns a stall into an error, and
        // onErrorComplete turns any error into completion, so onContinue runs once in every case.
        // An auto-login that fails after one second continues at one second, and one that never
        // finishes continues at five.
        Completable.ambArray(
            onboardingConnector.autoLogin(activity, notifier),
            notifier.subject.take(1).ignoreElements()
        )
            .timeout(SMARTLOCK_RETRIEVAL_TIMEOUT, TimeUnit.MILLISECONDS)
            .onErrorComplete()
            .subscribeWithTransformer(compositeDisposable, rxAndroidTransformer, onNext = onContinue)
    }

    companion object {
        private const val SMARTLOCK_RETRIEVAL_TIMEOUT = 5000L
        private const val AUTO_SCROLL_INTERVAL_MILLIS = 4000L
        /**
         * Used by the splash wait in handleInitialDataRequested; public, unlike the other two
         * constants.
         */
        const val CUSTOM_SPLASH_MOVE_TO_ONBOARDING_TIMEOUT_MILLIS = 5_000L

        /**
         * Each entry pairs one icon with the title, value and description strings of the same perk
         * number.
         */
        private val PERKS = listOf(
            OnboardingPerkModel(R.drawable.onboarding_perk_1_icon, R.string.onboarding_perk_1_title, R.string.onboarding_perk_1_value, R.string.onboarding_perk_1_description),
            OnboardingPerkModel(R.drawable.onboarding_perk_2_icon, R.string.onboarding_perk_2_title, R.string.onboarding_perk_2_value, R.string.onboarding_perk_2_description),
            OnboardingPerkModel(R.drawable.onboarding_perk_3_icon, R.string.onboarding_perk_3_title, R.string.onboarding_perk_3_value, R.string.onboarding_perk_3_description),
        )
    }
}
