/*
 * Defines a download manager contract to start a download, cancel one or a list, or clear, with
 * one nullable callback that can be registered or set to null.
 */
package com.velvaren.downloadmanager

import com.velvaren.downloadmanager.data.VelvarenDownload
import com.velvaren.downloadmanager.notifier.VelvarenDownloadCallback

interface VelvarenDownloadManager {

    val callback: VelvarenDownloadCallback?

    fun registerCallback(velvarenDownloadCallback: VelvarenDownloadCallback?)

    fun download(velvarenDownload: VelvarenDownload)

    fun cancel(velvarenDownload: VelvarenDownload)

    fun cancelAll(velvarenDownloads: List<VelvarenDownload>)

    fun clear()

}
