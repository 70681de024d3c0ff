/*
 * Three events a screen sends: its start, and a yes or a no answer.
 */
package com.velvaren.onboarding.ui.onboardingStep5ImportUserData.model

sealed class OnboardingStep5ImportUserDataIntent {
    data object ScreenStarted : OnboardingStep5ImportUserDataIntent()
    data object OnYesClicked : OnboardingStep5ImportUserDataIntent()
    data object OnNoClicked : OnboardingStep5ImportUserDataIntent()
}
