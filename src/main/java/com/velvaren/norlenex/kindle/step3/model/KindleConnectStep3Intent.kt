/*
 * Sealed set of screen events a handler can match exhaustively; three cases carry a Context, the
 * other three are data-free singletons.
 */
package com.velvaren.norlenex.kindle.step3.model

import android.content.Context

sealed class KindleConnectStep3Intent {
    data object OnCancelClicked : KindleConnectStep3Intent()
    /**
     * Pairs the entered serial with its Context.
     */
    data class OnNextClicked(val serial: String, val context: Context) : KindleConnectStep3Intent()
    data object OnHowToReadSerialNumberClicked : KindleConnectStep3Intent()
    data class OnTryAgainClicked(val context: Context) : KindleConnectStep3Intent()
    data class OnScreenStarted(val context: Context) : KindleConnectStep3Intent()
    data object OnBackPressed : KindleConnectStep3Intent()
}
