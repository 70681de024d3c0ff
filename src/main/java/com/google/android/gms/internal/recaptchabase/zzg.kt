/*
 * Adapts an ExecuteRequest to a RemoteCall: accept casts its two arguments, wraps the task source
 * in a zzj callback and passes that callback with the request to x0 on the client's service.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.recaptchabase.ExecuteRequest
import com.google.android.gms.recaptchabase.ExecuteResult
import com.google.android.gms.tasks.TaskCompletionSource

class zzg(val a: ExecuteRequest) : RemoteCall<Any, Any> {

    override fun accept(t: Any, u: Any) {
        val client = t as zzm
        val taskCompletionSource = u as TaskCompletionSource<ExecuteResult>
        val resultHolder = zzl.n
        // zzj completes the source only from k6, so this ExecuteResult task settles through that
        // path alone.
        val executeResultCallback = zzj(taskCompletionSource)
        (client.getService() as zzf).x0(executeResultCallback, a)
    }
}
