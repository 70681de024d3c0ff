/*
 * User actions on the first onboarding info screen; the register click carries a Context, and the
 * return from login carries the activity result code.
 */
package com.velvaren.onboarding.ui.onboardingStep0Info.model

import android.content.Context

internal sealed class OnboardingStep0InfoIntent {
    data class OnRegisterClicked(val context: Context) : OnboardingStep0InfoIntent()
    data object OnHereWeGoClicked : OnboardingStep0InfoIntent()
    data object OnBackPressed : OnboardingStep0InfoIntent()
    data class OnBackFromLogin(val resultCode: Int) : OnboardingStep0InfoIntent()
}
