/*
 * Pairs the chosen content type with selected category strings; neither field is nullable.
 */
package com.velvaren.onboarding.data.dto

import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingContentType

data class OnboardingUserChoicesDto(
    val contentType: OnboardingContentType,
    val categories: List<String>,
)
