/*
 * Runs the app's start-up work for the splash screen and tells it when it may move on. initialize
 * builds a deferred Completable that moves the status from idle to initializing, counts the start,
 * sets the login state from the stored token and starts the token client on an IO coroutine. For a
 * user not logged in it also attempts an automatic sign-in. When the Completable terminates, the
 * status becomes ready and any action queued with runAfterSplash runs once. runAfterSplash and
 * clear share that single pending-action slot.
 */
package com.velvaren.empikapp.ui.splash

import android.app.Activity
import android.content.Intent
import com.velvaren.empikapp.extension.logMessage
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.home.modularscreen.data.IAppStartCounterStoreManager
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.onboarding.usecase.TryAutomaticSignInUseCase
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.token.TokenManager
import com.velvaren.splash.ui.ISplashScreenConnector
import com.google.android.gms.auth.api.credentials.Credential
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app side of the splash screen: counts the start, sets the login state from the stored token
 * and tries the automatic sign-in for a user who is not signed in.
 */
class SplashScreenConnector(
    private val appStartCounterStoreManager: IAppStartCounterStoreManager,
    private val tokenStoreManager: ITokenStoreManager,
    private val loginEventNotifier: LoginEventNotifier,
    private val tryAutomaticSignInUseCase: TryAutomaticSignInUseCase,
    private val loginStateUseCase: LoginStateUseCase,
    private val tokenManager: TokenManager
) : ISplashScreenConnector {

    /**
     * Holds one of the STATUS_ constants and only moves forward within one initialize run.
     */
    private var status = STATUS_IDLE
    /**
     * Only one pending action is kept; a second runAfterSplash before ready replaces the first.
     */
    private var afterSplashAction: (() -> Unit)? = null

    override fun isReady(): Boolean = status == STATUS_READY

    override fun getStatus(): Int = status

    override fun initialize(splashScreenActivity: Activity, notifier: Notifier): Completable =
        Completable.defer {
            status = STATUS_INITIALIZING
            appStartCounterStoreManager.incrementAppStartCounter()
            // The login state follows whether a stored token exists, delivered through the
            // callback.
            tokenStoreManager.getToken { token -> LoginState.setLoggedIn(token != null, loginEventNotifier) }
            // The captcha client is made ready here, so a later sign-in does not wait for it.
            val application = splashScreenActivity.application
            // The coroutine is not tied to any lifecycle, and the returned Completable does not
            // wait for it.
            CoroutineScope(Dispatchers.IO).launch { tokenManager.initializeClient(application) }

            if (loginStateUseCase.isLoggedIn()) {
                Completable.complete()
            } else {
                tryAutomaticSignInUseCase.perform(splashScreenActivity, notifier)
            }
        }.doOnTerminate {
            status = STATUS_READY
            afterSplashAction?.invoke()
            // Cleared so the action runs at most once.
            afterSplashAction = null
        }

    override fun runAfterSplash(action: () -> Unit) {
        // When ready, the action runs at once on the caller's thread; otherwise it waits for
        // doOnTerminate.
        if (isReady()) action() else afterSplashAction = action
    }

    override fun clear() {
        // Drops the pending action so it does not run when the splash becomes ready.
        afterSplashAction = null
    }

    /**
     * The main screen intent; the splash adds the launch deeplink to it before starting it.
     */
    override fun createDeeplinkIntent(splashActivity: Activity): Intent? =
        MainActivity.createDeeplinkIntent(splashActivity)

    override fun closeActivity(splashActivity: Activity) {
        splashActivity.finish()
    }

    override fun handleCredentialResult(requestCode: Int, credential: Credential?) {
        // Logs only whether a credential arrived, not its contents, before handing the result to
        // the sign-in use case.
        logMessage("splash connector - credential result $requestCode, credential: ${credential != null}")
        tryAutomaticSignInUseCase.onCredentialResult(requestCode, credential)
    }

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_INITIALIZING = 1
        const val STATUS_READY = 2
    }
}
