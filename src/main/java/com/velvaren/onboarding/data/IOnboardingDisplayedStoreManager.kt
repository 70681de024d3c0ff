/*
 * Contract for recording that onboarding was shown, checking it, and clearing it.
 */
package com.velvaren.onboarding.data

interface IOnboardingDisplayedStoreManager {
    fun markDisplayed()
    fun isDisplayed(): Boolean
    fun clear()
}
