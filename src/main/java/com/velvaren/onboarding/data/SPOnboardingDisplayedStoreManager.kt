/*
 * Keeps the onboarding-shown flag as a Boolean through SharedPreferencesHelper, keyed by the
 * displayed-flag constant.
 */
package com.velvaren.onboarding.data

import android.content.Context

import com.velvaren.empikapp.util.SharedPreferencesHelper

internal class SPOnboardingDisplayedStoreManager(context: Context) : IOnboardingDisplayedStoreManager {
    private val preferences = SharedPreferencesHelper(
        context,
        OnboardingConstants.PREFERENCES_KEY_ONBOARDING_DISPLAYED,
        Boolean::class.java
    )

    override fun clear() {
        preferences.clear()
    }

    override fun markDisplayed() {
        preferences.save(true)
    }

    /**
     * A null result from the helper counts as not shown.
     */
    override fun isDisplayed(): Boolean = preferences.get() ?: false

    companion object
}
