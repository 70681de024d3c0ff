package com.velvaren.downloadmanager.service

import com.velvaren.downloadmanager.data.VelvarenDownload
import com.velvaren.downloadmanager.notifier.VelvarenDownloadCallback

/**
 * What the download manager asks of the bound download service.
 */
interface VelvarenDownloadServiceControls {

    fun startDownload(download: VelvarenDownload, callback: VelvarenDownloadCallback)

    /**
     * The callback may be null when the cancellation does not need to be reported.
     */
    fun cancelDownload(download: VelvarenDownload, callback: VelvarenDownloadCallback?)
}
