package com.velvaren.norlenex.kidsmode.ui.setpin.model

/**
 * One-off events of the set-PIN screen.
 */
sealed class SetPinViewEffect {
    object PinSetSuccess : SetPinViewEffect()
    object GoBackToPreviousScreen : SetPinViewEffect()
}
