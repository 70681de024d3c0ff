/*
 * Forwards each download lifecycle event to its own RxJava PublishSubject, one subject per event
 * type, with no filtering, buffering or state beyond the subjects themselves. Each notify method
 * calls onNext synchronously, so observers run inside the caller's call and on its thread. A
 * PublishSubject does not replay, so an event reaches only observers already subscribed when the
 * notify method runs, and later subscribers miss it.
 */
package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadAborted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadCompleted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoInternetError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoServerConnectionError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadProgressChanged
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadRemoved
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadStartedWaiting
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The subjects are supplied from outside, so observers must subscribe to these same instances to
 * see any event; by the Rx contract, calls to one subject's onNext must not overlap.
 */
internal class NotifyDownloadChangesUseCase(
    private val downloadAbortedSubject: PublishSubject<DownloadAborted>,
    private val downloadCompletedSubject: PublishSubject<DownloadCompleted>,
    private val downloadErrorSubject: PublishSubject<DownloadError>,
    private val downloadNoInternetErrorSubject: PublishSubject<DownloadNoInternetError>,
    private val downloadNoServerConnectionErrorSubject: PublishSubject<DownloadNoServerConnectionError>,
    private val downloadProgressChangedSubject: PublishSubject<DownloadProgressChanged>,
    private val downloadStartedWaitingSubject: PublishSubject<DownloadStartedWaiting>,
    private val downloadRemovedSubject: PublishSubject<DownloadRemoved>,
) {

    fun notifyDownloadAborted(event: DownloadAborted) {
        downloadAbortedSubject.onNext(event)
    }

    fun notifyDownloadCompleted(event: DownloadCompleted) {
        downloadCompletedSubject.onNext(event)
    }

    fun notifyDownloadError(event: DownloadError) {
        downloadErrorSubject.onNext(event)
    }

    fun notifyDownloadNoInternetError(event: DownloadNoInternetError) {
        downloadNoInternetErrorSubject.onNext(event)
    }

    /**
     * Each method emits only to its own subject, so an observer of the generic error subject does
     * not receive events passed to the no-internet or no-server methods.
     */
    fun notifyDownloadNoServerConnectionError(event: DownloadNoServerConnectionError) {
        downloadNoServerConnectionErrorSubject.onNext(event)
    }

    fun notifyDownloadProgressChanged(event: DownloadProgressChanged) {
        downloadProgressChangedSubject.onNext(event)
    }

    fun notifyDownloadRemoved(event: DownloadRemoved) {
        downloadRemovedSubject.onNext(event)
    }

    fun notifyDownloadStartedWaiting(event: DownloadStartedWaiting) {
        downloadStartedWaitingSubject.onNext(event)
    }
}
