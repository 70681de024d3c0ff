/*
 * Wraps an ordered list of OnboardingText entries; nothing here stops it being empty.
 */
package com.velvaren.empikapp.remoteconfig.data

data class OnboardingTexts(
    val texts: List<OnboardingText>
)
