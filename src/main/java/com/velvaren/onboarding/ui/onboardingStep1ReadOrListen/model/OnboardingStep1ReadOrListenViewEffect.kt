/*
 * One-off effect of step one, opening category selection with the chosen type.
 */
package com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model

sealed class OnboardingStep1ReadOrListenViewEffect {
    data class GoToCategoriesSelect(val contentType: OnboardingContentType) : OnboardingStep1ReadOrListenViewEffect()
}
