/*
 * Applies one opt-out flag to Huawei crash collection, analytics and push on the first init call,
 * passing the inverted flag to each; later calls return early.
 */
package com.velvaren.norlenex.huawei

import android.content.Context
import com.velvaren.empikapp.extension.logException
import com.velvaren.norlenex.huawei.huaweipush.HuaweiMessagingService
import com.huawei.agconnect.crash.AGConnectCrash
import com.huawei.hms.analytics.HiAnalytics

class HuaweiServicesProvider(
    private val optOut: Boolean,
    private val context: Context,
) : IHuaweiServicesProvider {

    private var initialized = false

    override fun init() {
        if (initialized) {
            return
        }

        // The flag is set before the try, so a call that throws is not retried by later init
        // calls.
        initialized = true
        try {
            AGConnectCrash.getInstance().enableCrashCollection(!optOut)
            HiAnalytics.getInstance(context).setAnalyticsEnabled(!optOut)
            HuaweiMessagingService.setPushEnabled(context, !optOut)
        } catch (ex: Throwable) {
            logException(ex)
        }
    }
}
