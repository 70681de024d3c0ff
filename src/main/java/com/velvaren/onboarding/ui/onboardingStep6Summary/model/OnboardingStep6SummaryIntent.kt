package com.velvaren.onboarding.ui.onboardingStep6Summary.model

import android.content.Context

/**
 * What the summary step's screen reports to its view model.
 */
internal sealed class OnboardingStep6SummaryIntent {
    /**
     * The context builds the main screen intent once the choices are saved and sent.
     */
    data class ScreenStarted(val context: Context) : OnboardingStep6SummaryIntent()
    /**
     * Back on the summary step.
     */
    data object OnBackPressed : OnboardingStep6SummaryIntent()
}
