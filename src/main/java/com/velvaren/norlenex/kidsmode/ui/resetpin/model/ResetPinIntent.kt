/*
 * Defines the three button actions, continue, back and cancel, that a reset-PIN view can send.
 */
package com.velvaren.norlenex.kidsmode.ui.resetpin.model

sealed class ResetPinIntent {
    object ContinueButtonClicked: ResetPinIntent()
    object BackButtonClicked: ResetPinIntent()
    object CancelButtonClicked: ResetPinIntent()
}
