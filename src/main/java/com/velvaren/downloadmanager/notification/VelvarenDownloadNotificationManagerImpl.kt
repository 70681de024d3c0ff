/*
 * Builds the download notifications with NotificationCompat. Each progress update goes through the
 * service's startForeground under one fixed id, so it replaces the previous one and keeps the
 * service in the foreground. The summary first cancels that progress notification, then posts
 * under a second id, so both never show together.
 */
package com.velvaren.downloadmanager.notification

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import androidx.core.app.NotificationCompat
import com.velvaren.empikapp.R

/**
 * Posts on the app's general notification channel.
 */
class VelvarenDownloadNotificationManagerImpl(
    private val context: Context,
    private val notificationManager: NotificationManager
) : VelvarenDownloadNotificationManager {

    /**
     * Read from resources on each access, so every notification is built with the current channel
     * string.
     */
    private val channelId: String get() = context.getString(R.string.U5)

    override fun updateSummary(completedCount: Int, failedCount: Int) {
        // Clears the ongoing progress bar before the summary appears.
        notificationManager.cancel(PROGRESS_NOTIFICATION_ID)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(context.getString(R.string.download_notification_summary, completedCount, failedCount))
            .setAutoCancel(true)
            .build()
        notificationManager.notify(SUMMARY_NOTIFICATION_ID, notification)
    }

    override fun updateProgress(progress: Int, downloadsLeft: Int, service: Service) {
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(context.getString(R.string.download_notification_progress, downloadsLeft))
            .setProgress(100, progress, false)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()
        // Repeated calls with the same id update one notification, and setOnlyAlertOnce keeps the
        // updates after the first one silent.
        service.startForeground(PROGRESS_NOTIFICATION_ID, notification)
    }

    companion object {
        private const val PROGRESS_NOTIFICATION_ID = 7301
        private const val SUMMARY_NOTIFICATION_ID = 7302
    }
}
