/*
 * Start screen state: the perks to list and a flag for showing all views.
 */
package com.velvaren.onboarding.ui.onboardingstart.model

data class OnboardingStartViewState(
    val perks: List<OnboardingPerkModel>,
    val showAllViews: Boolean
)
