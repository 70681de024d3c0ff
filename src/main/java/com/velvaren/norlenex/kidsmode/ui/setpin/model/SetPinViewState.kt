package com.velvaren.norlenex.kidsmode.ui.setpin.model

/**
 * Validation of the two PIN fields: format met, fields match (or confirmation still empty), and
 * whether continue may be pressed.
 */
data class SetPinViewState(
    val isContinueButtonEnabled: Boolean,
    val isPinConfirmed: Boolean,
    val isPinRequirementFulfilled: Boolean
)
