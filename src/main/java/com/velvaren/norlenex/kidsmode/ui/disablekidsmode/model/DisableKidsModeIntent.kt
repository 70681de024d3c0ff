/*
 * Lists the user actions on the disable-kids-mode screen; only the continue action carries the
 * entered PIN.
 */
package com.velvaren.norlenex.kidsmode.ui.disablekidsmode.model

internal sealed class DisableKidsModeIntent {
    object BackButtonClicked : DisableKidsModeIntent()

    object ForgotPinButtonClicked : DisableKidsModeIntent()

    data class ContinueButtonClicked(val pin: String) : DisableKidsModeIntent()
}
