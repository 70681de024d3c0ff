/*
 * Queues downloads and runs them through a bound download service, with at most three running at
 * once, failed ones retried, and a progress notification and a summary notification kept current.
 * download() adds to the queue and starts and binds the service. Once the connection delivers the
 * service controls, a 500 ms timer moves queued items into inProgress and hands them to the
 * service, with this object as their callback. The service reports back through the
 * VelvarenDownloadCallback methods, which update the queue, inProgress, completedDownloads and the
 * retry counts before forwarding to the registered callback. When both queue and inProgress are
 * empty, the service is stopped, the summary is posted and the per-batch counters are reset.
 */
package com.velvaren.downloadmanager

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

import com.velvaren.downloadmanager.data.VelvarenDownload
import com.velvaren.downloadmanager.notification.VelvarenDownloadNotificationManager
import com.velvaren.downloadmanager.notifier.VelvarenDownloadCallback
import com.velvaren.downloadmanager.service.VelvarenDownloadService
import com.velvaren.downloadmanager.service.VelvarenDownloadServiceBinder
import com.velvaren.downloadmanager.service.VelvarenDownloadServiceControls
import com.velvaren.empikapp.extension.logout
import com.velvaren.empikapp.extension.myObserve
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class VelvarenDownloadManagerImpl(private val context: Context,
                               private val compositeDisposable: CompositeDisposable,
                               private val rxAndroidTransformer: IRxAndroidTransformer,
                               private val notificationManager: VelvarenDownloadNotificationManager,
                               private val productDownloadProgressNotifier: Notifier) : VelvarenDownloadManager, VelvarenDownloadCallback {

    /**
     * Downloads waiting for a free slot; the timer takes items from the head, and retries are
     * appended at the tail.
     */
    val queue: MutableList<VelvarenDownload> = CopyOnWriteArrayList()
    private val completedDownloads: MutableList<VelvarenDownload> = CopyOnWriteArrayList()
    /**
     * Running downloads mapped to their progress percent, which updateProgressNotification divides
     * by 100; a slot counts as taken from the moment an entry is put here.
     */
    val inProgress: MutableMap<VelvarenDownload, Int> = ConcurrentHashMap()
    /**
     * Retries already used, keyed by download id rather than by the download object.
     */
    private val retryCounts: MutableMap<String, Int> = ConcurrentHashMap()
    /**
     * The external listener that every event is forwarded to; it can only be replaced through
     * registerCallback.
     */
    override var callback: VelvarenDownloadCallback? = null
        private set

    private var intervalDisposable: Disposable? = null

    private var progressDisposable: Disposable? = null

    /**
     * Filled in by onServiceConnected and cleared by stopService; while it is null, starting,
     * cancelling and progress notifications are silently skipped.
     */
    var serviceControls: VelvarenDownloadServiceControls? = null

    /**
     * Counter of failed download requests.
     */
    private var failureCount = 0

    // <editor-fold desc="Service communication">

    private val serviceConnection = DownloadServiceConnection()
    /**
     * Set only after bindService returns true inside the start lambda, and guards both re-binding
     * and unbinding.
     */
    var serviceBound = false

    private fun startServiceIfNeeded() {
        if (serviceBound) return
        VelvarenDownloadService.start(context) {
            if (context.bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)) {
                serviceBound = true
            }
        }
        // CompositeDisposable.remove also disposes the old subscription, so each (re)start leaves
        // exactly one progress listener.
        progressDisposable?.let { compositeDisposable.remove(it) }
        progressDisposable = productDownloadProgressNotifier.subject
                .subscribeOn(rxAndroidTransformer.ioScheduler)
                .observeOn(rxAndroidTransformer.ioScheduler)
                .subscribe {
                    // Each notifier emission replays pending and progress states to the external
                    // callback on the io scheduler.
                    notifyProgresses()
                }.also { compositeDisposable.add(it) }
    }

    private fun stopService() {
        // Cleared first so that callbacks arriving during shutdown no longer reach the service.
        serviceControls = null
        stopTimer()
        if (serviceBound) {
            try {
                context.unbindService(serviceConnection)
            } catch (ex: IllegalArgumentException) {
                // If we attempt to unbind a not bound service, the context throws IllegalArgumentException.
            }
            serviceBound = false
        }
        // The service is stopped even when unbinding failed or no bind happened.
        VelvarenDownloadService.stop(context)
    }

    inner class DownloadServiceConnection : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            // Not interested at the moment.
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast throws if the binder is not a VelvarenDownloadServiceBinder.
            val binder = service as VelvarenDownloadServiceBinder
            serviceControls = binder.serviceControls
            // Queued downloads only start after the connection exists, because the timer is
            // started here and not in download().
            startTimer()
        }
    }

    private fun stopServiceIfNeeded() {
        // Runs after every completion, cancel and error, so the service lives exactly as long as
        // some work is queued or running.
        if (queue.isEmpty() && inProgress.isEmpty()) {
            stopService()
            // Posted before the counters below are reset so the summary reports this batch's
            // completed and failed totals.
            updateNotification()
            failureCount = 0
            retryCounts.clear()
            completedDownloads.clear()
        }
    }

    // </editor-fold>

    // <editor-fold desc="Notifications and notifier">

    /**
     * Updates the summary notification.
     */
    private fun updateNotification() {
        if (isIdle()) return

        notificationManager.updateSummary(completedDownloads.size, failureCount)
    }

    /**
     * Example: one download completed with showDownloadFinishedNotification false and no failures
     * counts as idle, so no summary is shown for it.
     */
    private fun isIdle(): Boolean =
            completedDownloads.size == 1
                    && completedDownloads.any { download -> !download.showDownloadFinishedNotification }
                    && failureCount == 0

    private fun updateProgressNotification() {
        // Adding lists to the key set yields a Set, so a download present in several collections
        // is counted once in the total.
        val registeredDownloads = inProgress.keys + queue + completedDownloads
        if (registeredDownloads.isEmpty()) return

        val downloadsLeft = inProgress.size + queue.size
        val totalDownloadSize = registeredDownloads.map { it.fileSize }.sum()
        // Multiplying before dividing keeps precision: a 300-byte download at 50% adds 300*50/100
        // = 150.
        val overallProgressSize = inProgress.map { it.key.fileSize * it.value / 100 }.sum()
        val progressSize = overallProgressSize + completedDownloads.map { it.fileSize }.sum()

        if (totalDownloadSize > 0 && progressSize >= 0) {
            serviceControls?.let {
                // Example: 100 bytes completed plus 150 in progress out of 400 gives 250*100/400 =
                // 62 by integer division.
                val totalProgress = (progressSize * 100 / totalDownloadSize).toInt()
                // The service controls object is cast to Service, which throws if it is not one.
                notificationManager.updateProgress(totalProgress, downloadsLeft, it as Service)
            }
        }
    }

    /**
     * Re-sends the pending state of queued downloads and the progress of running ones to the callback.
     */
    private fun notifyProgresses() {
        queue.forEach { download ->
            callback?.onDownloadPending(download)?.myObserve(compositeDisposable, rxAndroidTransformer) { onInsufficientSpaceError(download) }
        }
        for ((download, progress) in inProgress) {
            callback?.onProgress(download, progress)
        }
    }

    // </editor-fold>

    /**
     * Queues the download unless it is already queued or in progress.
     */
    override fun download(download: VelvarenDownload) {
        // Duplicates are judged by the download's equality, not its id, so an equal download that
        // already completed can be queued again.
        if (!queue.contains(download) && !inProgress.containsKey(download)) {
            queue.add(download)
            callback?.onDownloadPending(download)?.let { onInsufficientSpaceMaybe ->
                onInsufficientSpaceMaybe.myObserve(compositeDisposable, rxAndroidTransformer) {
                    onInsufficientSpaceError(download)
                }
            }
            startServiceIfNeeded()
        }
    }


    override fun cancel(download: VelvarenDownload) {
        queue.remove(download)
        completedDownloads.remove(download)
        inProgress.remove(download)
        // The service receives the external callback, not this manager, for the cancellation.
        serviceControls?.cancelDownload(download, callback)
        stopServiceIfNeeded()
    }

    override fun cancelAll(downloads: List<VelvarenDownload>) {
        // Every given download is passed to cancel(), which removes and cancels it.
        downloads.forEach { cancel(it) }
    }

    override fun clear() {
        stopService()
        // Disposes the timer, the progress listener and all pending myObserve subscriptions at
        // once.
        compositeDisposable.clear()
        queue.clear()
        completedDownloads.clear()
        inProgress.clear()
        retryCounts.clear()
    }

    private fun startTimer() {
        intervalDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(rxAndroidTransformer.ioScheduler)
                .observeOn(rxAndroidTransformer.ioScheduler)
                .subscribe(
                        {
                            // Only one download starts per tick, so filling three free slots takes
                            // three ticks, about 1.5 seconds.
                            if (queue.isNotEmpty() && inProgress.size < 3) {
                                val next = queue.removeAt(0)
                                startDownload(next)
                            }
                        }, {
                    // An error ends the interval stream, so it is logged and a fresh timer is
                    // created.
                    logout(it)
                    startTimer()
                }).also { compositeDisposable.add(it) }
    }

    private fun stopTimer() {
        if (intervalDisposable != null && !intervalDisposable!!.isDisposed) {
            intervalDisposable!!.dispose()
        }
        intervalDisposable = null
    }

    private fun startDownload(download: VelvarenDownload) {
        // Registered at 0 before the service call so the slot limit counts it at once and
        // onProgress accepts its updates.
        inProgress[download] = 0
        serviceControls?.startDownload(download, this)
    }

    // <editor-fold desc="Callbacks">

    override fun registerCallback(callback: VelvarenDownloadCallback?) {
        this.callback = callback
    }

    /**
     * Deferred, so the notification update and forwarding happen only when the service subscribes.
     */
    override fun onDownloadPending(download: VelvarenDownload) = Maybe.defer {
        updateProgressNotification()
        val observableMaybe = callback?.onDownloadPending(download)
        observableMaybe?.myObserve(compositeDisposable, rxAndroidTransformer) { onInsufficientSpaceError(download) }
        Maybe.just(Unit)
    }

    override fun onProgress(download: VelvarenDownload, progress: Int) {
        // Progress for a download no longer tracked, for example one already cancelled, is not
        // re-added, but is still forwarded.
        if (inProgress.containsKey(download)) {
            inProgress[download] = progress
        }
        updateProgressNotification()
        callback?.onProgress(download, progress)
    }

    override fun onDownloadCompleted(download: VelvarenDownload, fileSize: Long) {
        inProgress.remove(download)
        completedDownloads.add(download)
        retryCounts.remove(download.id)
        callback?.onDownloadCompleted(download, fileSize)
        // Example: with audiobookChapterCount 3, the third completed download sharing this lineId
        // triggers onLineCompleted.
        if (isLineComplete(download)) {
            onLineCompleted(download.lineId)
        }
        updateProgressNotification()
        stopServiceIfNeeded()
    }

    private fun isLineComplete(download: VelvarenDownload): Boolean {
        // Downloads without a chapter count never complete a line.
        val targetCount = download.audiobookChapterCount ?: return false
        val countComplete = completedDownloads.count { it.lineId == download.lineId }
        val targetCompleteCount = download.audiobookChapterCount
        // True only on an exact match of the completed count and the chapter count.
        val isNotLast = targetCompleteCount != null && countComplete == targetCompleteCount
        return isNotLast
    }

    override fun onNoInternetError(download: VelvarenDownload) {
        onDownloadError(download) {
            callback?.onNoInternetError(download)
        }
    }

    override fun onInsufficientSpaceError(download: VelvarenDownload) {
        queue.remove(download)
        // Put into inProgress so onDownloadError's membership check passes and the retry rules
        // apply to a download that never started.
        inProgress[download] = 0
        onDownloadError(download) {
            callback?.onInsufficientSpaceError(download)
        }
    }

    override fun onNoServerConnectionError(download: VelvarenDownload) {
        onDownloadError(download) {
            callback?.onNoServerConnectionError(download)
        }
    }

    override fun onDownloadFailedUnexpectedly(download: VelvarenDownload) {
        onDownloadError(download) {
            callback?.onDownloadFailedUnexpectedly(download)
        }
    }

    override fun onLineCompleted(lineId: String) {
        callback?.onLineCompleted(lineId)
    }

    override fun onDownloadCancelled(download: VelvarenDownload) {
        updateProgressNotification()
        retryCounts.remove(download.id)
        callback?.onDownloadCancelled(download)
    }

    // </editor-fold>
    private fun onDownloadError(download: VelvarenDownload,
                                errorCallback: () -> Unit) {
        // Errors for untracked downloads change nothing but the progress notification.
        if (inProgress.containsKey(download)) {
            inProgress.remove(download)
            val retryCount = getRetryCount(download)
            // With MAX_RETRIES 3, the first three errors (counts 0, 1, 2) requeue the download,
            // and the fourth reports the failure, so a download runs at most four times.
            if (retryCount < MAX_RETRIES) {
                queue.add(download)
                // The requeued download is announced as pending again, and the insufficient-space
                // handler is attached again.
                callback?.onDownloadPending(download)?.myObserve(compositeDisposable, rxAndroidTransformer) { onInsufficientSpaceError(download) }
                retryCounts[download.id] = retryCount + 1
            } else {
                // Only final failures are counted; they feed the summary notification until the
                // next idle reset.
                failureCount++
                errorCallback.invoke()
                queue.remove(download)
                retryCounts.remove(download.id)
            }
            stopServiceIfNeeded()
        }
        updateProgressNotification()
    }

    private fun getRetryCount(download: VelvarenDownload) = retryCounts[download.id] ?: 0

    private val MAX_RETRIES = 3

    companion object {}
}
