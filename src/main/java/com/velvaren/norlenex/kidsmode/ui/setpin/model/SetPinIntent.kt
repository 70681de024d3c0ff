package com.velvaren.norlenex.kidsmode.ui.setpin.model

/**
 * Actions of the set-PIN screen; each edit carries both fields.
 */
sealed class SetPinIntent {
    object BackButtonClicked : SetPinIntent()
    /**
     * Sent with both fields on every edit, so their match can be checked again.
     */
    data class PinTextUpdated(val newPin: String, val confirmedPin: String) : SetPinIntent()
    data class SetPinButtonClicked(val pin: String) : SetPinIntent()
}
