package com.velvaren.onboarding.ui.onboardingStep5ImportUserData.model

sealed class OnboardingStep5ImportUserDataViewEffect {
    data object GoToStep6 : OnboardingStep5ImportUserDataViewEffect()

    /**
     * The progress moves from the percent the earlier steps reached to [percent].
     */
    data class ShowPercents(val stepCount: Int, val percent: Int) : OnboardingStep5ImportUserDataViewEffect()
}
