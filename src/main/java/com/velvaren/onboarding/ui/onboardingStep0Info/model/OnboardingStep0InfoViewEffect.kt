/*
 * One-off effects for the info screen: close the app, move to step 1, or start registration with a
 * ready-made Intent.
 */
package com.velvaren.onboarding.ui.onboardingStep0Info.model

import android.content.Intent

internal sealed class OnboardingStep0InfoViewEffect {
    data object CloseApp : OnboardingStep0InfoViewEffect()
    data object GoToStep1 : OnboardingStep0InfoViewEffect()
    data class GoToRegister(val intent: Intent) : OnboardingStep0InfoViewEffect()
}
