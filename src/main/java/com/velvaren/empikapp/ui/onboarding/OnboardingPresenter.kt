/*
 * Drives the onboarding screen from first start to navigation. On the first start it bumps the
 * app-start counter, posts the login state, then either waits up to five seconds on a notifier
 * handed to the view or goes straight on. After that it either signs in automatically and goes
 * home, or shows the remotely configured onboarding pages. Each button runs a guarded automatic
 * sign-in, then logs analytics, marks onboarding as seen and picks a destination. One-shot flags
 * make the start and deeplink handling run once per presenter instance.
 */
package com.velvaren.empikapp.ui.onboarding

import android.app.Activity
import android.os.Bundle

import androidx.annotation.VisibleForTesting

import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.deeplink.DeeplinkHandler
import com.velvaren.empikapp.extension.logAppInitStep
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.remoteconfig.IRemoteConfigProvider
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.home.modularscreen.data.IAppStartCounterStoreManager
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.ui.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.empikapp.ui.onboarding.usecase.TryAutomaticSignInUseCase
import com.velvaren.inappupdate.IGooglePlayInAppUpdateInteractor
import com.google.android.gms.auth.api.credentials.Credential

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class OnboardingPresenter(
    private val iRxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val onboardingDisplayedStoreManager: IOnboardingDisplayedStoreManager,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val tryAutomaticSignInUseCase: TryAutomaticSignInUseCase,
    private val tokenStoreManager: ITokenStoreManager,
    private val eventBus: EventBus,
    private val appStartCounterStoreManager: IAppStartCounterStoreManager,
    private val loginStateUseCase: LoginStateUseCase,
    private val inAppUpdateInteractor: IGooglePlayInAppUpdateInteractor,
    private val deeplinkHandler: DeeplinkHandler
) : Presenter<OnboardingPresenterView>(iRxAndroidTransformer, compositeDisposable) {

    /**
     * Makes onScreenStarted act only on its first call, so screen restarts do not bump the counter
     * again.
     */
    private var screenStarted = false
    /**
     * Set on the first successful call of onBranchIODeeplinkParsed. A later call from the timeout
     * or the immediate path then does nothing.
     */
    private var branchIOParsed = false
    /**
     * Shared by every autoLoginIfPossibleAndRun call. It is passed to the sign-in use case, and
     * each call adds its own timeout subscription to it.
     */
    private var notifier: Notifier = Notifier()

    /**
     * Detaches the notifier from the view.
     */
    private fun clearNotifier() {
        presenterView?.setNotifier(null)
    }

    /**
     * The action runs once the observable terminates. That happens after its first item, because
     * take(1) completes, or after timeout seconds with no item, because timeout raises an error.
     * The view gets a fresh notifier so it can signal that parsing is done.
     */
    private fun startBranchIoTimeout(timeout: Long, action: () -> Unit) {
        val notifierForView = Notifier()
        notifierForView
            .observable
            .timeout(timeout, TimeUnit.SECONDS)
            .take(1)
            // on error doOnTerminate would otherwise run on a background thread
            .observeOn(iRxAndroidTransformer.mainScheduler)
            .doOnTerminate { action() }
            .doOnError { logAppInitStep("onboarding presenter - branch.io timeout") }
            .also { subscribeObservable(it) }
        presenterView?.setNotifier(notifierForView)
    }

    /**
     * This waits for the callback only for a known-scheme deeplink or on the very first app start.
     * Otherwise there is nothing to wait for.
     */
    private fun shouldHandleBranchIO(initialDeeplink: String?): Boolean =
        hasDeeplink(initialDeeplink) || appStartCounterStoreManager.isFirstAppStart()

    /**
     * The action runs when the sign-in Completable finishes or when the notifier stays silent for
     * SMARTLOCK_CALLBACK_TIMEOUT_SECONDS, whichever happens first. If the notifier emits in time,
     * take(1) completes without running the action, and the Completable path runs it.
     */
    private fun autoLoginIfPossibleAndRun(activity: Activity, action: () -> Unit) {
        logAppInitStep("onboarding presenter - autoLoginIfPossibleAndRun")

        // Declared lateinit so the timeout chain and the Completable chain below share one guarded
        // lambda.
        lateinit var smartLockSuccessAction: () -> Unit
        // The flag lives in a per-call object, so separate button clicks each get their own
        // once-only guard.
        val smartlockFinished = object {
            var finished = false
        }

        // runs the action only once, whether sign-in finished or timed out
        smartLockSuccessAction = {
            if (!smartlockFinished.finished) {
                smartlockFinished.finished = true

                action()
            }
        }

        notifier
            .observable
            .timeout(SMARTLOCK_CALLBACK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .take(1)
            // on error doOnError would otherwise run on a background thread
            .observeOn(iRxAndroidTransformer.mainScheduler)
            .doOnError {
                logAppInitStep("onboarding presenter - smartlock timeout")
                smartLockSuccessAction()
            }
            .also { subscribeObservable(it) }

        tryAutomaticSignInUseCase
            .perform(activity, notifier)
            .andThen { smartLockSuccessAction() }
            .also { subscribeCompletable(it) }
    }

    private fun checkLoginStateAndThen(action: () -> Unit) {
        logAppInitStep("onboarding presenter - checkLoginStateAndThen")
        // Login state is true exactly when a stored token exists. The action runs inside the
        // callback, so it always follows the post.
        tokenStoreManager.getToken { token ->
            LoginState.postLoginState(
                token != null,
                eventBus
            )
            action()
        }
    }

    private fun hasDeeplink(text: String?): Boolean {
        text ?: return false

        return deeplinkHandler.hasKnownScheme(text)
    }

    @VisibleForTesting
    fun onBranchIODeeplinkParsed(activity: Activity): Unit? {
        // Returns null without touching branchIOParsed when no view is attached. A later call can
        // then still do the work.
        val view = presenterView ?: return null

        logAppInitStep("onboarding presenter - onBranchIODeeplinkParsed, branchIOParsed: $branchIOParsed")

        if (!branchIOParsed) {
            branchIOParsed = true

            // A returning user skips the pages and is signed in automatically before going home.
            if (onboardingDisplayedStoreManager.isOnboardingDisplayed()) {
                logAppInitStep("onboarding presenter - onboarding screen already displayed")
                autoLoginIfPossibleAndRun(activity) {
                    view.navigateToHome()
                }
            } else {
                logAppInitStep("onboarding presenter - onboarding screen not displayed")
                view.showOnboarding()
                // Header text and button colour come from remote config, so they can change
                // without a release.
                view.showHeader(
                    header = remoteConfigProvider.getOnboardingLogIn(),
                    logInButtonColour = remoteConfigProvider.getOnboardingLogInButtonColour()
                )
                view.showTexts(texts = remoteConfigProvider.getOnboardingTexts())
            }
        }
        return Unit
    }

    /**
     * Logged-in users go home and everyone else goes to login. The login state is read only after
     * automatic sign-in has had its chance.
     */
    fun onLoginClicked(activity: Activity, index: Int) {
        autoLoginIfPossibleAndRun(activity) {
            analyticsHelper.logOnboardingLogin(index)
            onboardingDisplayedStoreManager.setOnboardingDisplayed()

            if (loginStateUseCase.isUserLoggedIn()) {
                presenterView?.navigateToHome()
            } else {
                presenterView?.navigateToLogin()
            }
        }
    }

    fun onScreenStarted(activity: Activity, initialDeeplink: String?) {
        if (!screenStarted) {
            screenStarted = true
            // The counter is incremented before handleBranchIO checks isFirstAppStart.
            appStartCounterStoreManager.incrementAppStartCounter()
            checkLoginStateAndThen {
                handleBranchIO(activity, initialDeeplink)
            }
            // The update check is started after the token lookup is requested, not from inside its
            // callback.
            inAppUpdateInteractor.checkForUpdate()
        }
    }

    fun onPageChanged(index: Int) {
        analyticsHelper.logOnboardingScreenViewed(index)
    }

    /**
     * Skip always leads home, whatever the login state.
     */
    fun onSkipButtonClicked(activity: Activity, index: Int) {
        autoLoginIfPossibleAndRun(activity) {
            analyticsHelper.logOnboardingSkip(index)
            onboardingDisplayedStoreManager.setOnboardingDisplayed()

            presenterView?.navigateToHome()
        }
    }

    /**
     * Passes the credential result on to the automatic sign-in use case.
     */
    fun onCredentialRetrieved(requestCode: Int, result: Credential?) {
        tryAutomaticSignInUseCase.onCredentialResult(requestCode, result)
    }

    /**
     * Logged-in users go home and everyone else goes to registration.
     */
    fun onTryForFreeButtonClicked(activity: Activity, index: Int) {
        autoLoginIfPossibleAndRun(activity) {
            analyticsHelper.logOnboardingTryTrial(index)
            onboardingDisplayedStoreManager.setOnboardingDisplayed()

            if (loginStateUseCase.isUserLoggedIn()) {
                presenterView?.navigateToHome()
            } else {
                presenterView?.navigateToRegistration()
            }
        }
    }

    @VisibleForTesting
    fun handleBranchIO(activity: Activity, initialDeeplink: String?) {
        // Example: a null deeplink on a later app start gives false, so the view's notifier is
        // cleared and the result handling runs at once. On first start it waits up to
        // BRANCH_IO_TEST_TIMEOUT seconds.
        if (shouldHandleBranchIO(initialDeeplink)) {
            logAppInitStep("onboarding presenter - handle branch IO and wait for callback")

            startBranchIoTimeout(BRANCH_IO_TEST_TIMEOUT) { onBranchIODeeplinkParsed(activity) }
        } else {
            logAppInitStep("onboarding presenter - handle branch IO without callback")

            clearNotifier()

            onBranchIODeeplinkParsed(activity)
        }
    }

    /**
     * A null bundle counts as having no deeplink.
     */
    fun hasDeeplinkInBundle(bundle: Bundle?): Boolean {
        bundle ?: return false

        return deeplinkHandler.hasNotificationMessageId(bundle)
    }

    /**
     * A null deeplink is treated as unsupported.
     */
    fun isDeeplinkSupported(deeplink: String?): Boolean {
        deeplink ?: return false

        return deeplinkHandler.isAnyDeeplink(deeplink)
    }

    fun isUpdateAvailable(): Boolean {
        return inAppUpdateInteractor.isUpdateAvailable()
    }

    companion object {
        /**
         * Both timeouts are in seconds, matching TimeUnit.SECONDS where they are used.
         */
        private const val SMARTLOCK_CALLBACK_TIMEOUT_SECONDS = 5L
        private const val BRANCH_IO_TEST_TIMEOUT = 5L
    }

}
