/*
 * State of the info step, which holds only whether the user is logged in.
 */
package com.velvaren.onboarding.ui.onboardingStep0Info.model

internal data class OnboardingStep0InfoViewState(
    val isLoggedIn: Boolean
)
