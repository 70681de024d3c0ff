/*
 * Signing in takes two steps: perform saves the notifier and application and requests a
 * credential, and onCredentialResult later receives it, runs a captcha and then logs in. The two
 * fields shared by these steps are set only by perform. If onCredentialResult comes first, it
 * finds no application, and with no notifier set it emits nothing. Every path after the request
 * ends by emitting the notifier, if one is set.
 */
package com.velvaren.empikapp.ui.onboarding.usecase

import android.app.Activity
import android.app.Application
import com.velvaren.empikapp.credentialstore.CredentialStoreManagerFactory
import com.velvaren.empikapp.extension.logMessage
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.ui.login.usecase.LoginUseCase
import com.velvaren.empikapp.util.token.TokenManager
import com.google.android.gms.auth.api.credentials.Credential
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Signs a user in with the credential stored by the credential store (Smart Lock). The notifier
 * given to perform is emitted once such a sign-in has ended, whatever its result.
 */
class TryAutomaticSignInUseCase(
    private val credentialStoreManagerFactory: CredentialStoreManagerFactory,
    private val loginStateUseCase: LoginStateUseCase,
    private val loginUseCase: LoginUseCase,
    private val tokenManager: TokenManager,
    private val rxAndroidTransformer: IRxAndroidTransformer
) {

    private var notifier: Notifier? = null
    private var application: Application? = null

    /**
     * defer checks the login state at subscription. When the user is already logged in, it
     * completes at once and leaves the fields untouched. Request errors are logged and swallowed,
     * so completion means only that the request was made.
     */
    fun perform(activity: Activity, notifier: Notifier): Completable = Completable.defer {
        if (loginStateUseCase.isLoggedIn()) {
            Completable.complete()
        } else {
            this.notifier = notifier
            application = activity.application
            credentialStoreManagerFactory.selectManager()
                .requestCredential(activity, notifier)
                .ignoreElement()
                .doOnError { logMessage("automatic sign in - credential request error: $it") }
                .onErrorComplete()
        }
    }

    fun onCredentialResult(requestCode: Int, credential: Credential?) {
        val password = credential?.password
        val app = application
        // A missing credential, a missing password or no earlier perform ends the attempt at once
        // by emitting the notifier.
        if (credential == null || password == null || app == null) {
            notifier?.emit()
            return
        }
        credentialStoreManagerFactory.selectManager().handleCredentialResult(requestCode, credential)
        // The captcha runs in a coroutine on the IO dispatcher; only a successful captcha leads to
        // a login with its token.
        CoroutineScope(Dispatchers.IO).launch {
            tokenManager.executeCaptchaAndContinue(app) { success, token ->
                if (success) signIn(credential.id, password, token) else notifier?.emit()
            }
        }
    }

    private fun signIn(email: String, password: String, reCaptchaToken: String) {
        // Login runs on the IO scheduler and the notifier is emitted on the main thread scheduler,
        // after success or a logged error alike.
        loginUseCase.login(email, password, reCaptchaToken)
            .subscribeOn(rxAndroidTransformer.ioScheduler)
            .observeOn(rxAndroidTransformer.mainThreadScheduler)
            .subscribe(
                { notifier?.emit() },
                {
                    logMessage("automatic sign in - login error: $it")
                    notifier?.emit()
                }
            )
    }
}
