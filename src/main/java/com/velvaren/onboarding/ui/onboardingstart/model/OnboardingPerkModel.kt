package com.velvaren.onboarding.ui.onboardingstart.model

/**
 * All four fields are Android resource ids, not literal values.
 */
data class OnboardingPerkModel(val imageRes: Int, val titleRes: Int, val firstTextRes: Int, val secondTextRes: Int)
