/*
 * Work the activity performs: start the prepared intent, or open email with the subject given by a
 * resource id.
 */
package com.velvaren.norlenex.kindle.locked.model

import android.content.Intent
import androidx.annotation.StringRes

sealed class KindleConnectStepLockedViewEffect {
    data class CloseScreen(val intent: Intent) : KindleConnectStepLockedViewEffect()
    data class SendContactEmail(@StringRes val emailResId: Int) : KindleConnectStepLockedViewEffect()
}
