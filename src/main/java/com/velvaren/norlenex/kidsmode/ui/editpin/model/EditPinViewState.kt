package com.velvaren.norlenex.kidsmode.ui.editpin.model

/**
 * Validation of the new PIN and its confirmation, and whether continue may be pressed.
 */
internal data class EditPinViewState(
    val newPinRequirement: Boolean,
    val confirmPinInputCorrect: Boolean,
    val continueEnabled: Boolean
)
