/*
 * One-shot outcomes for the disable-kids-mode screen: go back, kids mode disabled, wrong PIN, or
 * open password reset.
 */
package com.velvaren.norlenex.kidsmode.ui.disablekidsmode.model

internal sealed class DisableKidsModeViewEffect {
    object GoBackToPreviousScreen : DisableKidsModeViewEffect()
    object KidsModeDisabled : DisableKidsModeViewEffect()
    object InvalidPinError : DisableKidsModeViewEffect()
    object OpenResetPasswordView : DisableKidsModeViewEffect()
}
