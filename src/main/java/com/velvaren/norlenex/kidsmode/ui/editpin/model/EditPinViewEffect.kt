package com.velvaren.norlenex.kidsmode.ui.editpin.model

/**
 * One-off events of the edit-PIN screen.
 */
internal sealed class EditPinViewEffect {
    object PinEditSuccess : EditPinViewEffect()
    object GoBackToPreviousScreen : EditPinViewEffect()
    /**
     * Reported when the old PIN given with continue is not accepted.
     */
    object InvalidOldPin : EditPinViewEffect()
}
