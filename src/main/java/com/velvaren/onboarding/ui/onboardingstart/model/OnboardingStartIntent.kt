/*
 * Events the onboarding start screen can send: the initial data load, login and register taps that
 * carry the Activity, back and skip, and results returning from the Smart Lock request and from
 * login.
 */
package com.velvaren.onboarding.ui.onboardingstart.model

import android.app.Activity

import com.google.android.gms.auth.api.credentials.Credential

sealed class OnboardingStartIntent {
    data object InitialDataRequested : OnboardingStartIntent()
    data class OnLoginClicked(val activity: Activity) : OnboardingStartIntent()
    data class OnRegisterClicked(val activity: Activity) : OnboardingStartIntent()
    data object OnBackPressed : OnboardingStartIntent()
    data class OnReturnFromSmartLock(val requestCode: Int, val credential: Credential?) : OnboardingStartIntent()
    data object OnSkipClicked : OnboardingStartIntent()
    data class OnBackFromLogin(val resultCode: Int) : OnboardingStartIntent()
}
