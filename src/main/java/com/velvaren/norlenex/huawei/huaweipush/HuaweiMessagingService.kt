/*
 * Receives Huawei push messages and passes those whose notification has a non-empty body to an
 * injected callback, with the data map, title and body. A companion function turns push on or off
 * for the app through HmsMessaging.
 */
package com.velvaren.norlenex.huawei.huaweipush

import android.content.Context
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.HmsMessaging
import com.huawei.hms.push.RemoteMessage
import org.koin.android.ext.android.inject

class HuaweiMessagingService : HmsMessageService() {

    /**
     * Koin's inject is lazy, so the callback is resolved on first use inside onMessageReceived.
     */
    private val pushCallback: IHuaweiPushCallback by inject()

    companion object {
        fun setPushEnabled(context: Context, enabled: Boolean) {
            val messaging = HmsMessaging.getInstance(context)
            if (enabled) {
                messaging.turnOnPush()
                messaging.isAutoInitEnabled = true
                // Subscribing to the general topic happens only on the enable path.
                messaging.subscribe("general")
            } else {
                messaging.isAutoInitEnabled = false
                messaging.turnOffPush()
            }
        }
    }

    private fun extractNotification(message: RemoteMessage?): RemoteMessage.Notification? {
        val notification = message?.notification ?: return null
        // A missing notification, or a body that is null or empty, drops the message even when a
        // title is present.
        if (notification.body.isEmptyText()) {
            return null
        }

        return notification
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        extractNotification(remoteMessage)?.apply {
            // A null title or body becomes an empty string before the callback runs.
            pushCallback.onPushReceived(remoteMessage.dataOfMap, title ?: "", body ?: "")
        }
    }

    private fun String?.isEmptyText(): Boolean {
        return this == null || this.isEmpty()
    }
}
