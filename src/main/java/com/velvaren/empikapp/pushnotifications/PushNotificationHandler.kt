/*
 * Turns a push message's data map into destination parameters and, when they pass deeplink
 * validation, posts a notification that opens that destination when tapped. handleMessage passes
 * the data through parseParameters to showNotification. Each step stops quietly on null: no data,
 * rejected parameters, no notification manager, or no intent from DeeplinkHandler. The title and
 * body arrive separately and only shape the notification's text.
 */
package com.velvaren.empikapp.pushnotifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.velvaren.empikapp.deeplink.DeeplinkHandler
import com.velvaren.empikapp.extension.getPendingIntentFlags
import com.velvaren.destination.DestinationParameters
import com.velvaren.empikapp.util.NotificationIdsContainer
import com.velvaren.empikapp.util.StringUtils
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.R

class PushNotificationHandler(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
    private val androidServicesProvider: IAndroidServicesProvider
) {

    private fun buildIntent(parameters: DestinationParameters): Intent? =
        DeeplinkHandler.createDeeplinkIntent(context, parameters)

    /**
     * Fills a fresh DestinationParameters from the map, then keeps it only if
     * DeeplinkHandler.isValidParams accepts it with true as the second argument; a null map or a
     * rejection yields null.
     */
    fun parseParameters(map: Map<String, String>?): DestinationParameters? =
        map?.let {
            DestinationParameters().apply {
                initializeWithMap(it)
            }
        }?.takeIf { parameters ->
            DeeplinkHandler.isValidParams(parameters, true)
        }

    fun handleMessage(data: Map<String, String>?, title: String, body: String) {
        data?.let {
            parseParameters(data)?.let { parameters ->
                showNotification(parameters, title, body)
            }
        }
    }

    /**
     * Yields null and posts nothing when the services provider returns no notification manager.
     */
    fun showNotification(
        params: DestinationParameters,
        notificationTitle: String,
        notificationBody: String
    ) = androidServicesProvider.getNotificationManager()?.let { notificationManager ->
        val notificationId = NotificationIdsContainer.generateId()
        // When DeeplinkHandler returns no intent, neither the builder nor notify runs.
        buildIntent(params)?.let { intent ->
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Each notification's id is its request code, so each keeps its own PendingIntent and
            // extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                context.getPendingIntentFlags()
            )
            // Posted on the channel whose id comes from the info string resource; auto-cancel
            // dismisses the notification once tapped, and setOngoing(false) lets the user swipe it
            // away.
            NotificationCompat.Builder(context, resourceProvider.getString(R.string.notification_channel_id_info))
                .setSmallIcon(R.mipmap.ic_notification)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(3)
                .apply {
                    // Without a title the body is shown as the title
                    if (StringUtils.isNullOrEmpty(notificationTitle)) {
                        setContentTitle(notificationBody)
                    } else {
                        setContentTitle(notificationTitle)
                        setContentText(notificationBody)
                    }
                }
        }?.let {
            // Each notification is posted under the id its PendingIntent was made with.
            notificationManager.notify(notificationId, it.build())
        }
    }
}
