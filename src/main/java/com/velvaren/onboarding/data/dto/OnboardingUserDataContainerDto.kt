/*
 * Wraps OnboardingUserDataDto under a single onboardingData field, with nothing else.
 */
package com.velvaren.onboarding.data.dto

data class OnboardingUserDataContainerDto(
    val onboardingData: OnboardingUserDataDto,
)
