/*
 * Names shared by the onboarding storage code for its preferences entries.
 */
package com.velvaren.onboarding.data

internal object OnboardingConstants {
    const val ONBOARDING_PREFERENCES = "ONBOARDING_PREFERENCES"
    const val PREFERENCES_KEY_ONBOARDING_DISPLAYED = "ONBOARDING_SCREEN_PREFERENCES_KEY"
}
