/*
 * Adapts an InitRequest to a RemoteCall: accept casts its two arguments, wraps the task source in
 * a zzk callback and passes that callback with the request to j5 on the client's service.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.recaptchabase.InitRequest
import com.google.android.gms.recaptchabase.InitResult
import com.google.android.gms.tasks.TaskCompletionSource

class zzh(val a: InitRequest) : RemoteCall<Any, Any> {

    override fun accept(t: Any, u: Any) {
        val client = t as zzm
        val taskCompletionSource = u as TaskCompletionSource<InitResult>
        val resultHolder = zzl.n
        // zzk completes the source only from O6, so this InitResult task settles through that path
        // alone.
        val initResultCallback = zzk(taskCompletionSource)
        (client.getService() as zzf).j5(initResultCallback, a)
    }
}
