/*
 * Kinds of content a user can pick in the first onboarding step.
 */
package com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model

enum class OnboardingContentType {
    AUDIOBOOK,
    EBOOK,
    MIX
}
