/*
 * Receives Firebase Cloud Messaging deliveries and passes notifications that can be shown to the
 * injected PushNotificationHandler. handleIntent checks isPushEnabled on every incoming intent,
 * and when push is off it skips super.handleIntent, so the base class never dispatches
 * onMessageReceived. Otherwise the notification's title and body, with null turned into empty
 * strings, go to the handler together with the message's data map.
 */
package com.velvaren.pushnotifications.fcm

import android.content.Intent
import com.velvaren.pushnotifications.PushNotificationHandler
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import timber.log.Timber

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private val pushNotificationHandler by inject<PushNotificationHandler>()

    // Notifications with an empty body are skipped; a missing body is let through
    private fun getDisplayableNotification(
        message: RemoteMessage?
    ) = message?.notification?.takeIf { it.body?.isEmpty() != true }

    override fun onNewToken(token: String) {
        // do nothing here
    }

    override fun handleIntent(intent: Intent) {
        if (pushNotificationHandler.isPushEnabled()) {
            super.handleIntent(intent)
        } else {
            Timber.d("push intent discarded because push notification system is disabled")
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a notification payload, or with an empty body, never reach the handler.
        getDisplayableNotification(remoteMessage)?.let { notification ->
            pushNotificationHandler.handleMessage(
                params = remoteMessage.data,
                title = notification.title.orEmpty(),
                body = notification.body.orEmpty()
            )
        }
    }
}
