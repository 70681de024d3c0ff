/*
 * Creates and deletes notification channels, doing nothing on Android versions that have no
 * channels.
 */
package com.velvaren.empikapp.util.listener

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

object NotificationChannelsHelper {
    @JvmStatic
    fun createChannel(id: String, name: String, description: String, importance: Int, manager: NotificationManager): NotificationChannel? {
        // Notification channels exist only from API 26 (O), so below it no channel is created and
        // null is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        return NotificationChannel(id, name, importance).also {
            it.description = description
            // Creating a channel whose id already exists updates its name and description but
            // keeps the importance it had.
            manager.createNotificationChannel(it)
        }
    }

    @JvmStatic
    fun deleteChannel(id: String, manager: NotificationManager) {
        // Below API 26 there is nothing to delete, so the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager.deleteNotificationChannel(id)
    }
}
