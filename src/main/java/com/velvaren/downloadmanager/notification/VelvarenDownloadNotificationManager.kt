package com.velvaren.downloadmanager.notification

import android.app.Service

/**
 * The downloads' notifications: one with the overall progress while downloads run, which keeps
 * the service in the foreground, and a summary once they end.
 */
interface VelvarenDownloadNotificationManager {

    fun updateSummary(completedCount: Int, failedCount: Int)

    /**
     * progress is a percentage from 0 to 100; service is the one kept in the foreground.
     */
    fun updateProgress(progress: Int, downloadsLeft: Int, service: Service)
}
