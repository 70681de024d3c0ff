/*
 * User action in the first onboarding step: choosing a content type.
 */
package com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model

sealed class OnboardingStep1ReadOrListenIntent {
    data class OnItemClicked(val contentType: OnboardingContentType) : OnboardingStep1ReadOrListenIntent()
}
