/*
 * Holds the onboarding texts, the login button text and the login button's colour resource, and
 * each of these is null by default.
 */
package com.velvaren.onboarding.data.model

import androidx.annotation.ColorRes

import com.velvaren.remoteconfig.data.OnboardingTexts

data class OnboardingScreenViewState(
    val onboardingTexts: OnboardingTexts? = null,
    val loginButtonText: String? = null,
    @ColorRes val loginButtonColor: Int? = null
)
