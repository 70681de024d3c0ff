/*
 * Defines the closed set of events a splash screen handler can receive, each subclass carrying the
 * launch or result data that event needs.
 */
package com.velvaren.splash.data.model

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.auth.api.credentials.Credential

internal sealed class SplashScreenIntent {
    /**
     * Unlike AppOpened, it carries the Activity, so anything holding this event keeps that
     * Activity referenced.
     */
    data class AppStarted(
        val isRootTask: Boolean,
        val intentExtras: Bundle?,
        val activityContext: Activity,
        val intentDataString: String?
    ) : SplashScreenIntent()

    data class AppOpened(
        val isRootTask: Boolean,
        val intentDataString: String?,
        val intentExtras: Bundle?
    ) : SplashScreenIntent()

    data class NewIntent(
        val activityContext: Activity,
    ) : SplashScreenIntent()

    object SplashDestroyed : SplashScreenIntent()

    data class OnReturnFromSmartLock(
        val requestCode: Int,
        val credential: Credential?
    ) : SplashScreenIntent()
}
