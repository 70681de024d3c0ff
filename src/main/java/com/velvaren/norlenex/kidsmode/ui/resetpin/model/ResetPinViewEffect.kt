/*
 * Defines three one-off outcomes: going back, being logged out, or an error while logging out.
 */
package com.velvaren.norlenex.kidsmode.ui.resetpin.model

sealed class ResetPinViewEffect {
    object GoBackToPreviousScreen: ResetPinViewEffect()
    object LoggedOut: ResetPinViewEffect()
    object ShowErrorOnLoggingOut: ResetPinViewEffect()
}
