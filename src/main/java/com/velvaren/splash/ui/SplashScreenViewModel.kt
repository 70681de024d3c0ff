package com.velvaren.splash.ui

import android.app.Activity
import com.velvaren.empikapp.extension.logMessage
import com.velvaren.empikapp.extension.subscribeWithTransformer
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.util.IBuildTypeProvider
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import com.velvaren.norlenex.deviceinfo.DeviceInfo
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.remoteconfig.usecase.RefreshRemoteConfigUseCase
import com.velvaren.splash.data.model.SplashScreenIntent
import com.velvaren.splash.data.model.SplashScreenViewEffect
import com.velvaren.splash.data.model.SplashScreenViewState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Decides where the app goes after the splash: the blocked-device screen, onboarding or the main
 * screen. Routing waits for the remote config download and the automatic sign-in, each with a
 * timeout, so a missing answer never keeps the user on the splash.
 */
internal class SplashScreenViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val splashScreenConnector: ISplashScreenConnector,
    private val onboardingDisplayedStoreManager: IOnboardingDisplayedStoreManager,
    private val loginStateUseCase: LoginStateUseCase,
    private val darkModeProvider: IDarkModeProvider,
    private val refreshRemoteConfigUseCase: RefreshRemoteConfigUseCase,
    private val remoteConfigDownloadNotifier: Notifier,
    private val buildTypeProvider: IBuildTypeProvider,
    private val manageKidsModeUseCase: ManageKidsModeUseCase,
    private val firebaseMessagingUseCase: FirebaseMessagingUseCase,
) : BaseViewModel<SplashScreenViewState, SplashScreenViewEffect, SplashScreenIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * AppStarted comes with every onStart; only the first one starts the routing.
     */
    private var started = false

    fun isDarkTheme(): Boolean = darkModeProvider.isDarkModeEnabled()

    /**
     * Not blocked until the device check in handleAppStarted says so.
     */
    override fun createInitialState() = SplashScreenViewState(isBlocked = false)

    override fun reduce(currentState: SplashScreenViewState, intent: SplashScreenIntent) {
        when (intent) {
            is SplashScreenIntent.AppOpened -> handleAppOpened(intent)
            is SplashScreenIntent.AppStarted -> handleAppStarted(intent.activityContext)
            is SplashScreenIntent.NewIntent -> logMessage("splash viewmodel - new intent, started: $started")
            is SplashScreenIntent.OnReturnFromSmartLock ->
                splashScreenConnector.handleCredentialResult(intent.requestCode, intent.credential)
            SplashScreenIntent.SplashDestroyed -> splashScreenConnector.clear()
        }
    }

    /**
     * A launcher tap while the app already runs below this task brings nothing new: the splash
     * closes and the running screens stay as they were.
     */
    private fun handleAppOpened(intent: SplashScreenIntent.AppOpened) {
        // An intent with data or extras is still routed normally. The flag is set so the
        // AppStarted that follows does not begin routing while the splash closes.
        if (!intent.isRootTask && intent.intentDataString == null && intent.intentExtras == null) {
            started = true
            postEffectValue(SplashScreenViewEffect.CloseApp)
        }
    }

    private fun handleAppStarted(activity: Activity) {
        if (started) return
        // Set before anything below can fail, so an error cannot let a later onStart route a
        // second time.
        started = true

        DeviceInfo.checkDevice(buildTypeProvider.isDebug(), activity)
        // A blocked device gets no routing. started stays true, so later onStarts do not check
        // again.
        if (DeviceInfo.isBlocked()) {
            postState(SplashScreenViewState(isBlocked = true))
            postEffectValue(SplashScreenViewEffect.ShowAppIsBlockedInfo)
            return
        }

        // A failed sync is only logged, and routing goes on with whatever isKidsModeActive
        // reports.
        runCatching { manageKidsModeUseCase.syncKidsModeState(recreateActivity = false) }
            .onFailure { logMessage("splash viewmodel - kids mode sync error: $it") }
        // Standard notifications follow the stored push setting, but never in kids mode.
        firebaseMessagingUseCase.setStandardNotificationsEnabled(
            firebaseMessagingUseCase.arePushNotificationsEnabled() && !manageKidsModeUseCase.isKidsModeActive
        )

        // Subscribed before the refresh starts, as the download may be reported at once.
        val remoteConfigDownloaded = remoteConfigDownloadNotifier.subject
            .take(1)
            .ignoreElements()
            .timeout(REMOTE_CONFIG_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .onErrorComplete()
            .cache()
        // cache() keeps the one subscription made here and replays its completion to andThen
        // below. The 3 s timeout therefore counts from now and is not restarted.
        remoteConfigDownloaded.subscribe()
        // A failed refresh is only logged. The wait above then ends by its timeout, and
        // onErrorComplete turns that into completion.
        runCatching { refreshRemoteConfigUseCase.refresh() }
            .onFailure { logMessage("splash viewmodel - remote config refresh error: $it") }

        // Smart Lock reports through the notifier; whichever comes first, its signal or the end
        // of the sign-in attempt, lets the splash go on.
        val smartLockNotifier = Notifier()
        // The first source to finish, by completing or failing, decides and the other is disposed.
        // An error from initialize is also turned into completion below.
        val signIn = Completable.ambArray(
            splashScreenConnector.initialize(activity, smartLockNotifier),
            smartLockNotifier.subject.take(1).ignoreElements()
        )
            .timeout(SMARTLOCK_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .onErrorComplete()

        // signIn's timeout starts when andThen subscribes it, after the config wait. The splash
        // waits at most about 3 s + 5 s = 8 s before routing.
        remoteConfigDownloaded
            .andThen(signIn)
            .subscribeWithTransformer(
                compositeDisposable,
                rxAndroidTransformer,
                onNext = { goToNextScreen(activity) },
                onError = { goToNextScreen(activity) }
            )
    }

    private fun goToNextScreen(activity: Activity) {
        // Without an intent to open, the app closes rather than leaving the user on the splash.
        val effect = when {
            onboardingDisplayedStoreManager.isDisplayed() ->
                splashScreenConnector.createDeeplinkIntent(activity)
                    ?.let { SplashScreenViewEffect.GoToMainScreen(it) }
                    ?: SplashScreenViewEffect.CloseApp

            // A signed-in user who has not seen onboarding skips its start screen and goes
            // straight to the questionnaire.
            loginStateUseCase.isLoggedIn() -> SplashScreenViewEffect.GoToOnboardingStep0Screen
            else -> SplashScreenViewEffect.GoToOnboardingStartScreen
        }
        postEffectValue(effect)
    }

    companion object {
        /**
         * Upper bounds for each wait. When one runs out, routing goes on without that answer.
         */
        private const val REMOTE_CONFIG_TIMEOUT_MILLIS = 3_000L
        private const val SMARTLOCK_TIMEOUT_MILLIS = 5_000L
    }
}
