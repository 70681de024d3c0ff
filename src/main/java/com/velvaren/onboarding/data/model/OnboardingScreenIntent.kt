/*
 * Lists the events the onboarding screen sends as intents, one type for each. The three button
 * clicks carry the Activity and the current screen number. The Smart Lock return carries the
 * request code and a Credential, which may be null. InitialDataRequested carries no data, so it is
 * a single shared object.
 */
package com.velvaren.onboarding.data.model

import android.app.Activity

import com.google.android.gms.auth.api.credentials.Credential

sealed class OnboardingScreenIntent {
    object InitialDataRequested : OnboardingScreenIntent()

    data class OnboardingScreenViewed(val screenNumber: Int) : OnboardingScreenIntent()

    data class TryForFreeButtonClicked(val activity: Activity, val screenNumber: Int) : OnboardingScreenIntent()
    data class SkipButtonClicked(val activity: Activity, val screenNumber: Int) : OnboardingScreenIntent()
    data class LoginButtonClicked(val activity: Activity, val screenNumber: Int) : OnboardingScreenIntent()

    data class OnReturnFromSmartLock(val requestCode: Int, val credential: Credential?) : OnboardingScreenIntent()
}
