/*
 * Supplies the onboarding module with this app's login state, automatic sign-in and screen
 * intents. Both sign-in calls go to the same TryAutomaticSignInUseCase: autoLogin starts the
 * credential request, and onReturnFromSmartLock passes its result back. That use case keeps the
 * notifier and application from the first call, so both calls must reach the same instance, in
 * that order. Login and register open the same login screen on different tabs.
 */
package com.velvaren.empikapp.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.login.fragment.LoginOrRegisterTab
import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.ui.onboarding.usecase.TryAutomaticSignInUseCase
import com.velvaren.onboarding.ui.IOnboardingScreenConnector
import com.velvaren.remoteconfig.data.CustomSplashTheme
import com.velvaren.splash.ui.dialog.CustomSplashDialog
import com.google.android.gms.auth.api.credentials.Credential
import io.reactivex.rxjava3.core.Completable

class OnboardingScreenConnector(
    private val loginStateUseCase: LoginStateUseCase,
    private val tryAutomaticSignInUseCase: TryAutomaticSignInUseCase
) : IOnboardingScreenConnector {

    override fun isUserLoggedIn(): Boolean = loginStateUseCase.isLoggedIn()

    override fun autoLogin(activity: Activity, notifier: Notifier): Completable =
        tryAutomaticSignInUseCase.perform(activity, notifier)

    override fun onReturnFromSmartLock(requestCode: Int, credential: Credential?) =
        tryAutomaticSignInUseCase.onCredentialResult(requestCode, credential)

    override fun loginScreenIntent(context: Context): Intent =
        LoginActivity.createIntent(context, LoginOrRegisterTab.LOGIN)

    override fun registerScreenIntent(context: Context): Intent =
        LoginActivity.createIntent(context, LoginOrRegisterTab.REGISTER)

    /**
     * The default main screen intent: splash shown, and the last chosen tab.
     */
    override fun mainScreenIntent(context: Context): Intent = MainActivity.createIntent(context)

    // One dialog plays every theme; it reads the theme from remote config itself.
    override fun splashScreenFor(theme: CustomSplashTheme): DialogFragment = CustomSplashDialog.newInstance()

    /**
     * Uses the same check as isUserLoggedIn, so onboarding data is sent only for a logged-in user.
     */
    override fun shouldSendOnboardingData(): Boolean = loginStateUseCase.isLoggedIn()
}
