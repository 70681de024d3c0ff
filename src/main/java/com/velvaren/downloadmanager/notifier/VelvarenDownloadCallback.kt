package com.velvaren.downloadmanager.notifier

import com.velvaren.downloadmanager.data.VelvarenDownload
import io.reactivex.rxjava3.core.Maybe

/**
 * What happens to each download. The Maybe of onDownloadPending fails when there is not enough
 * space for the file.
 */
interface VelvarenDownloadCallback {

    fun onDownloadPending(download: VelvarenDownload): Maybe<Unit>

    /**
     * progress is a whole percentage, reported only when it changes.
     */
    fun onProgress(download: VelvarenDownload, progress: Int)

    /**
     * fileSize is the length of the file in its final place.
     */
    fun onDownloadCompleted(download: VelvarenDownload, fileSize: Long)

    fun onNoInternetError(download: VelvarenDownload)

    fun onInsufficientSpaceError(download: VelvarenDownload)

    fun onNoServerConnectionError(download: VelvarenDownload)

    fun onDownloadFailedUnexpectedly(download: VelvarenDownload)

    /**
     * Every chapter download of the line has completed.
     */
    fun onLineCompleted(lineId: String)

    fun onDownloadCancelled(download: VelvarenDownload)
}
