/*
 * Callback for the init path: O6 hands the status, the result and the stored InitResult source to
 * TaskUtil.b, while k6 does nothing, so execute outcomes never reach this source.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.recaptchabase.ExecuteResult
import com.google.android.gms.recaptchabase.InitResult
import com.google.android.gms.tasks.TaskCompletionSource

class zzk internal constructor(internal val a: TaskCompletionSource<InitResult>) : zzd() {

    override fun k6(status: Status?, result: ExecuteResult?) {
        // ignored
    }

    override fun O6(status: Status, result: InitResult?) {
        TaskUtil.b(status, result, a)
    }
}
