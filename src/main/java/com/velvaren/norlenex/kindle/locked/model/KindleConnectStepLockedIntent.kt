/*
 * Clicks the screen can send; the close click carries the context used to build an intent.
 */
package com.velvaren.norlenex.kindle.locked.model

import android.content.Context

sealed class KindleConnectStepLockedIntent {
    data class OnCloseClicked(val context: Context) : KindleConnectStepLockedIntent()
    data object OnContactButtonClicked : KindleConnectStepLockedIntent()
}
