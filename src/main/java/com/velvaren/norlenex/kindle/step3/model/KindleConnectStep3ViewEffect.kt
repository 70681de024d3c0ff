/*
 * Sealed set of one-off outcomes the screen reacts to, covering navigation, error displays and a
 * help view; only two cases carry data.
 */
package com.velvaren.norlenex.kindle.step3.model

import android.content.Intent

sealed class KindleConnectStep3ViewEffect {
    /**
     * Carries a prepared Intent alongside the error.
     */
    data class ShowNotAKindleDeviceError(val intent: Intent) : KindleConnectStep3ViewEffect()
    data object ShowKindleRegisterError: KindleConnectStep3ViewEffect()
    data object ShowGeneralError: KindleConnectStep3ViewEffect()
    data object CloseScreen: KindleConnectStep3ViewEffect()
    data object GoToLibrary: KindleConnectStep3ViewEffect()
    data object ShowHowToReadSerialNumber: KindleConnectStep3ViewEffect()
    data class ShowKindleUnrecognizedDeviceError(val text: String): KindleConnectStep3ViewEffect()
    data object GoToKindleLockedScreen: KindleConnectStep3ViewEffect()
}
