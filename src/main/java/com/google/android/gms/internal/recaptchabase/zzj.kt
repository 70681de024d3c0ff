/*
 * Callback for the execute path: k6 hands the status, the result and the stored ExecuteResult
 * source to TaskUtil.b, while O6 does nothing, so init outcomes never reach this source.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.recaptchabase.ExecuteResult
import com.google.android.gms.recaptchabase.InitResult
import com.google.android.gms.tasks.TaskCompletionSource

class zzj internal constructor(internal val a: TaskCompletionSource<ExecuteResult>) : zzd() {

    override fun k6(status: Status, result: ExecuteResult?) {
        TaskUtil.b(status, result, a)
    }

    override fun O6(status: Status?, result: InitResult?) {
        // ignored
    }
}
