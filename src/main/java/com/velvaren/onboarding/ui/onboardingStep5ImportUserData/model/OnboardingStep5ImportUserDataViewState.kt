package com.velvaren.onboarding.ui.onboardingStep5ImportUserData.model

/**
 * stepCount is the percent the earlier steps reached.
 */
data class OnboardingStep5ImportUserDataViewState(
    val stepCount: Int
)
