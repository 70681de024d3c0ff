/*
 * Declares what a splash screen relies on: readiness and status queries, Rx initialization with a
 * notifier, actions deferred until after the splash, deep-link intent creation, closing, and Smart
 * Lock credential results.
 */
package com.velvaren.splash.ui

import android.app.Activity
import android.content.Intent
import com.velvaren.empikapp.rx.Notifier
import com.google.android.gms.auth.api.credentials.Credential
import io.reactivex.rxjava3.core.Completable

interface ISplashScreenConnector {
    fun isReady(): Boolean

    fun getStatus(): Int

    fun initialize(splashScreenActivity: Activity, notifier: Notifier): Completable

    fun runAfterSplash(action: () -> Unit)

    fun clear()

    fun createDeeplinkIntent(splashActivity: Activity): Intent?

    fun closeActivity(splashActivity: Activity)

    fun handleCredentialResult(requestCode: Int, credential: Credential?)
}
