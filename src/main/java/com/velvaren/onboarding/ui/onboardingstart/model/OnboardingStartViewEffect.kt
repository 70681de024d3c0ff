/*
 * Effects that carry an Intent or a DialogFragment hand the screen something ready to start or
 * show; the others are plain signals.
 */
package com.velvaren.onboarding.ui.onboardingstart.model

import android.content.Intent
import androidx.fragment.app.DialogFragment

/**
 * One-shot actions of the onboarding start screen.
 */
sealed class OnboardingStartViewEffect {
    data object AutoScrollList : OnboardingStartViewEffect()
    data class GoToLoginScreen(val intent: Intent) : OnboardingStartViewEffect()
    data class GoToRegisterScreen(val intent: Intent) : OnboardingStartViewEffect()
    data object CloseApp : OnboardingStartViewEffect()
    /**
     * Built by the connector's splashScreenFor from the remote splash theme.
     */
    data class ShowCustomSplashScreen(val dialog: DialogFragment) : OnboardingStartViewEffect()
    data object SetInitialView : OnboardingStartViewEffect()
    data object GoToStep0 : OnboardingStartViewEffect()
}
