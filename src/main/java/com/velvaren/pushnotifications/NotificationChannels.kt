package com.velvaren.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.R

/**
 * Creates the channel push notifications are posted to (ResourceProvider.getNotificationChannelId);
 * called once at app start. Before Android 8 there are no channels.
 */
fun createNotificationChannels(context: Context) {
    // NotificationChannel exists only from API 26, so this check must come before any reference to
    // it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    // Without the service no channel is made, and nothing is reported.
    val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return
    // Creating it again with the same id only updates the name. The user's settings for the
    // channel are kept.
    notificationManager.createNotificationChannel(
        NotificationChannel(
            ResourceProvider.NOTIFICATION_CHANNEL_ID,
            context.getString(R.string.push_notifications_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
    )
}
