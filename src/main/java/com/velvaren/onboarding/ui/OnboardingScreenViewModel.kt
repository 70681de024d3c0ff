/*
 * Drives the onboarding screen by turning each incoming intent into view effects and state
 * updates. On the initial data request it either shows the initial view at once or, for any
 * non-standard splash theme from remote config, first shows a custom splash and waits for the
 * splash-closed notifier. Each of the three button intents reports the click to the connector,
 * marks onboarding as displayed, then attempts auto-login before sending one navigation effect.
 * The connector builds the navigation intents and splash screens, and remote config supplies the
 * theme, title, description and image.
 */
package com.velvaren.onboarding.ui

import android.app.Activity

import com.velvaren.empikapp.extension.consume
import com.velvaren.empikapp.extension.logDebug
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.util.createTimeoutNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.onboarding.data.model.OnboardingScreenIntent
import com.velvaren.onboarding.data.model.OnboardingScreenIntent.InitialDataRequested
import com.velvaren.onboarding.data.model.OnboardingScreenIntent.LoginButtonClicked
import com.velvaren.onboarding.data.model.OnboardingScreenIntent.OnReturnFromSmartLock
import com.velvaren.onboarding.data.model.OnboardingScreenIntent.OnboardingScreenViewed
import com.velvaren.onboarding.data.model.OnboardingScreenIntent.SkipButtonClicked
import com.velvaren.onboarding.data.model.OnboardingScreenIntent.TryForFreeButtonClicked
import com.velvaren.onboarding.data.model.OnboardingScreenViewEffect
import com.velvaren.onboarding.data.model.OnboardingScreenViewEffect.GoToLoginScreen
import com.velvaren.onboarding.data.model.OnboardingScreenViewEffect.GoToMainScreen
import com.velvaren.onboarding.data.model.OnboardingScreenViewEffect.GoToRegisterScreen
import com.velvaren.onboarding.data.model.OnboardingScreenViewEffect.SetInitialView
import com.velvaren.onboarding.data.model.OnboardingScreenViewEffect.ShowCustomSplashScreen
import com.velvaren.onboarding.data.model.OnboardingScreenViewState
import com.velvaren.onboarding.error.CustomSplashException
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.CustomAppSplashTheme

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class OnboardingScreenViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val onboardingConnector: IOnboardingScreenConnector,
    private val onboardingDisplayedStoreManager: IOnboardingDisplayedStoreManager,
    private val splashClosedNotifier: Notifier
) : BaseViewModel<OnboardingScreenViewState, OnboardingScreenViewEffect, OnboardingScreenIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {
    /**
     * Starts as a default state; showInitialView replaces it with the remote config title,
     * description and image.
     */
    override val viewState = OnboardingScreenViewState()

    override fun processIntent(
        oldState: OnboardingScreenViewState,
        intent: OnboardingScreenIntent
    ) {
        // Each intent kind goes to exactly one handler, and the old state is not read by any of
        // them.
        when (intent) {
            is InitialDataRequested -> handleInitialDataRequested()
            is LoginButtonClicked -> handleLoginButtonClicked(intent)
            is SkipButtonClicked -> handleSkipButtonClicked(intent)
            is TryForFreeButtonClicked -> handleTryForFreeButtonClicked(intent)
            is OnboardingScreenViewed -> handleOnboardingScreenViewed(intent)
            is OnReturnFromSmartLock -> handleReturnFromSmartLock(intent)
        }.consume()
    }

    private fun handleReturnFromSmartLock(intent: OnReturnFromSmartLock) {
        onboardingConnector.onReturnFromSmartLock(intent.resultCode, intent.data)
    }

    private fun handleOnboardingScreenViewed(intent: OnboardingScreenViewed) {
        onboardingConnector.onOnboardingScreenViewed(intent.data)
    }

    /**
     * For example, a theme of CHRISTMAS sends ShowCustomSplashScreen and defers the initial view,
     * while STANDARD skips the splash and shows the initial view immediately.
     */
    private fun handleInitialDataRequested() {
        val splashTheme = remoteConfigProvider.getSplashTheme()
        if(splashTheme != CustomAppSplashTheme.STANDARD) {
            sendEffect(
                ShowCustomSplashScreen(
                    splashScreen = onboardingConnector.splashScreenFor(theme = splashTheme)
                )
            )
            // take(1) makes only the first close signal show the initial view. If no signal
            // arrives within the timeout, the error branch reports the failure and still shows the
            // initial view, so the initial view is shown after either the signal or the timeout.
            splashClosedNotifier.observe()
                .timeout(CUSTOM_SPLASH_MOVE_TO_ONBOARDING_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribeWith(
                    success = { showInitialView() },
                    error = {
                        CustomSplashException.report(cause = it)
                        showInitialView() // to prevent staying on splash
                    }
                )
        } else showInitialView()
    }

    /**
     * The SetInitialView effect is sent before the state carrying the remote config texts and
     * image is pushed.
     */
    private fun showInitialView() {
        sendEffect(SetInitialView)
        updateState(
            OnboardingScreenViewState(
                title = remoteConfigProvider.getTitle(),
                description = remoteConfigProvider.getDescription(),
                imageRes = remoteConfigProvider.getImageRes()
            )
        )
    }

    /**
     * Skip always ends on the main screen, whatever the login result, but only after auto-login
     * completes or times out.
     */
    private fun handleSkipButtonClicked(intent: SkipButtonClicked) {
        onboardingConnector.onSkipClicked(intent.data)
        onboardingDisplayedStoreManager.markDisplayed()
        autoLoginIfPossibleAndContinue(intent.activity) { goToMainScreen(intent.activity) }
    }

    /**
     * Login status is checked inside the continuation, so it reflects the auto-login outcome (or
     * the state at timeout) rather than the state at click time; logged-out users go to
     * registration.
     */
    private fun handleTryForFreeButtonClicked(intent: TryForFreeButtonClicked) {
        onboardingConnector.onTryForFreeClicked(intent.data)
        onboardingDisplayedStoreManager.markDisplayed()
        autoLoginIfPossibleAndContinue(intent.activity) {
            if (onboardingConnector.isUserLoggedIn()) goToMainScreen(intent.activity)
            else goToRegisterScreen(intent.activity)
        }
    }

    /**
     * Same flow as try-for-free, but a logged-out user is sent to the login screen instead.
     */
    private fun handleLoginButtonClicked(intent: LoginButtonClicked) {
        onboardingConnector.onLoginClicked(intent.data)
        onboardingDisplayedStoreManager.markDisplayed()
        autoLoginIfPossibleAndContinue(intent.activity) {
            if (onboardingConnector.isUserLoggedIn()) goToMainScreen(intent.activity)
            else goToLoginScreen(intent.activity)
        }
    }

    /**
     * The continued flag turns two possible triggers into one call of onContinue. For example, if
     * auto-login takes 7000 and the timeout is 5000, the timeout runs onContinue first and the
     * later completion finds the flag set and does nothing. If auto-login completes first, the
     * timeout finds the flag set instead.
     */
    private fun autoLoginIfPossibleAndContinue(
        activity: Activity,
        onContinue: () -> Unit
    ) {
        logDebug("onboarding viewmodel - autoLoginIfPossibleAndRun")
        var continued = false
        val continueOnce = { if (!continued) { continued = true; onContinue() } }
        val onTimeout: Notifier = createTimeoutNotifier(
            timeout = SMARTLOCK_RETRIEVAL_TIMEOUT,
            onTimeout = {
                logDebug("onboarding viewmodel - smartlock timeout")
                continueOnce()
            }
        )
        // onContinue can be reached both from the timeout notifier and after autoLogin completes;
        // whichever comes first runs it, so navigation is sent once.
        subscribeCompletable(
            onboardingConnector
                .autoLogin(activity, onTimeout)
                // runs onContinue once auto-login has finished, unless the timeout ran it
                .andThen(CompletableSource { continueOnce() })
        )
    }

    private fun goToLoginScreen(activity: Activity) {
        sendEffect(
            GoToLoginScreen(onboardingConnector.loginScreenIntent(activity))
        )
    }

    private fun goToRegisterScreen(activity: Activity) {
        sendEffect(
            GoToRegisterScreen(onboardingConnector.registerScreenIntent(activity))
        )
    }

    private fun goToMainScreen(activity: Activity) {
        sendEffect(
            GoToMainScreen(intent = onboardingConnector.mainScreenIntent(activity))
        )
    }

    companion object {
        /**
         * Passed as the timeout of the notifier handed to autoLogin, which bounds how long a
         * button click waits before navigating.
         */
        private const val SMARTLOCK_RETRIEVAL_TIMEOUT = 5000L
        /**
         * Used in milliseconds as the longest wait for the custom splash to close before the
         * initial view is forced.
         */
        const val CUSTOM_SPLASH_MOVE_TO_ONBOARDING_TIMEOUT_MILLIS = 5_000L
    }
}
