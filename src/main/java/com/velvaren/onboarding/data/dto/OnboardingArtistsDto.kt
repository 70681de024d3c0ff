/*
 * Holds nullable author and lector string lists; either may be absent.
 */
package com.velvaren.onboarding.data.dto

data class OnboardingArtistsDto(
    val authors: List<String>?,
    val lectors: List<String>?,
)
