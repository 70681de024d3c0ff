/*
 * One-off actions the summary step asks its screen to perform: open the main screen with a given
 * Intent, or close.
 */
package com.velvaren.onboarding.ui.onboardingStep6Summary.model

import android.content.Intent

internal sealed class OnboardingStep6SummaryViewEffect {
    data class GoToMainScreen(val intent: Intent) : OnboardingStep6SummaryViewEffect()
    data object CloseScreen : OnboardingStep6SummaryViewEffect()
}
