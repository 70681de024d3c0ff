/*
 * Receives FCM messages and forwards only those carrying a notification with a non-empty body,
 * together with the message's data map, to the handler injected through Koin; a missing title is
 * passed on as an empty string.
 */
package com.velvaren.empikapp.pushnotifications.fcm

import com.velvaren.empikapp.pushnotifications.PushNotificationHandler
import com.velvaren.empikapp.util.StringUtils
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private val handler: PushNotificationHandler by inject()

    private fun extractNotification(remoteMessage: RemoteMessage?): RemoteMessage.Notification? =
        remoteMessage?.notification?.takeIf { !StringUtils.isNullOrEmpty(it.body) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        extractNotification(remoteMessage)?.let { notification ->
            handler.handleMessage(remoteMessage.data, notification.title ?: "", notification.body ?: "")
        }
    }
}
