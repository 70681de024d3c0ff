package com.velvaren.empikapp.ui.home.modularscreen.data

import android.content.Context

/**
 * Remembers whether the premium onboarding and the premium free downgrade pop-up were shown.
 */
class PremiumOnboardingShouldShowStoreManager(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The flag defaults to false, so a fresh install shows the onboarding.
     */
    fun shouldShowPremiumOnboarding() = !preferences.getBoolean(KEY_PREMIUM_ONBOARDING_SHOWN, false)

    /**
     * Passing false makes it show again. apply writes to disk later, but a read right after
     * already sees the new value.
     */
    fun setPremiumOnboardingShown(shown: Boolean) = preferences.edit().putBoolean(KEY_PREMIUM_ONBOARDING_SHOWN, shown).apply()

    fun shouldShowDowngradePopUp() = !preferences.getBoolean(KEY_DOWNGRADE_POP_UP_SHOWN, false)

    /**
     * Kept under its own key, so the downgrade pop-up and the onboarding are tracked apart.
     */
    fun setDowngradePopUpShown(shown: Boolean) = preferences.edit().putBoolean(KEY_DOWNGRADE_POP_UP_SHOWN, shown).apply()

    companion object {
        // Renaming the file or a key makes both prompts show again to users who already saw them.
        private const val PREFERENCES_NAME = "PREMIUM_ONBOARDING_PREFERENCES"
        private const val KEY_PREMIUM_ONBOARDING_SHOWN = "PREMIUM_ONBOARDING_SHOWN"
        private const val KEY_DOWNGRADE_POP_UP_SHOWN = "DOWNGRADE_POP_UP_SHOWN"
    }
}
