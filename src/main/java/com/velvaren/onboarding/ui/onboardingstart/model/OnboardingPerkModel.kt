/*
 * Resource ids for one onboarding perk: icon, title, value and description.
 */
package com.velvaren.onboarding.ui.onboardingstart.model

data class OnboardingPerkModel(val iconRes: Int, val titleRes: Int, val valueRes: Int, val descriptionRes: Int)
