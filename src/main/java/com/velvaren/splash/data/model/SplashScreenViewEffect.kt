/*
 * Lists the actions the splash screen can be asked to perform: navigate, close the app, or show
 * blocked info.
 */
package com.velvaren.splash.data.model

import android.content.Intent

internal sealed class SplashScreenViewEffect {
    data object GoToOnboardingStep0Screen : SplashScreenViewEffect()
    data object GoToOnboardingStartScreen : SplashScreenViewEffect()
    /**
     * Only this effect carries data, a ready-made Intent for the main screen.
     */
    data class GoToMainScreen(val mainScreenIntent: Intent) : SplashScreenViewEffect()
    data object CloseApp : SplashScreenViewEffect()
    data object ShowAppIsBlockedInfo : SplashScreenViewEffect()
}
