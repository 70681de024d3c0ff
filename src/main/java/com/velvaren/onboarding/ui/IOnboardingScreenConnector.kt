package com.velvaren.onboarding.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.remoteconfig.data.CustomSplashTheme
import com.google.android.gms.auth.api.credentials.Credential
import io.reactivex.rxjava3.core.Completable

/**
 * What the onboarding screens need from the app: the login state, the automatic sign-in and the
 * intents of the app's login, register and main screens.
 */
interface IOnboardingScreenConnector {
    fun isUserLoggedIn(): Boolean

    /**
     * Completes once the automatic sign-in has ended; a signed-in user completes at once.
     */
    fun autoLogin(activity: Activity, notifier: Notifier): Completable

    fun onReturnFromSmartLock(requestCode: Int, credential: Credential?)

    fun loginScreenIntent(context: Context): Intent

    fun registerScreenIntent(context: Context): Intent

    fun mainScreenIntent(context: Context): Intent

    fun splashScreenFor(theme: CustomSplashTheme): DialogFragment

    /**
     * The choices are sent only for a signed-in user; otherwise they wait in the local cache.
     */
    fun shouldSendOnboardingData(): Boolean
}
