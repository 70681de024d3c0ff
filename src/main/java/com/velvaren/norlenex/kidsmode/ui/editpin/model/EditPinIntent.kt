package com.velvaren.norlenex.kidsmode.ui.editpin.model

/**
 * Actions of the edit-PIN screen; continue carries the current and the new PIN.
 */
internal sealed class EditPinIntent {
    object BackButtonClicked : EditPinIntent()
    data class PinTextUpdated(val newPin: String, val confirmPin: String) : EditPinIntent()
    /**
     * The new PIN comes first and the old one second; mind the order when building it.
     */
    data class EditPinButtonClicked(val newPin: String, val oldPin: String) : EditPinIntent()
}
