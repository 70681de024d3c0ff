/*
 * Carries nullable onboarding data and endpoint strings; neither has a default, so callers must
 * pass both.
 */
package com.velvaren.empikapp.net.dto.home

import com.velvaren.onboarding.data.dto.OnboardingUserDataDto

data class HomeRequestDto(
    val onboardingData: OnboardingUserDataDto?,
    val subscriptionRotatorsEndpoints: List<String>?,
)
