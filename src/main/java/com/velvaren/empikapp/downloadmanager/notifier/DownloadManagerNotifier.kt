/*
 * Gives each kind of download event its own PublishSubject; publishers call onNext on the matching
 * subject, and observe merges all of them into one DownloadEvent stream. A PublishSubject keeps
 * nothing, so a subscriber sees only events sent after it subscribes.
 */
package com.velvaren.empikapp.downloadmanager.notifier

import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadAborted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadCompleted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadEvent
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoInternetError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoServerConnectionError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadProgressChanged
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadRemoved
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadStartedWaiting
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Holds one subject per kind of download event; NotifyDownloadChangesUseCase publishes to them
 * and screens observe them all at once.
 */
class DownloadManagerNotifier {
    /**
     * Public so publishers can emit directly. Under the Observable contract, calls on one subject
     * must not overlap across threads.
     */
    val downloadAborted: PublishSubject<DownloadAborted> = PublishSubject.create()
    val downloadCompleted: PublishSubject<DownloadCompleted> = PublishSubject.create()
    val downloadError: PublishSubject<DownloadError> = PublishSubject.create()
    val downloadNoInternetError: PublishSubject<DownloadNoInternetError> = PublishSubject.create()
    val downloadNoServerConnectionError: PublishSubject<DownloadNoServerConnectionError> = PublishSubject.create()
    val downloadProgressChanged: PublishSubject<DownloadProgressChanged> = PublishSubject.create()
    val downloadStartedWaiting: PublishSubject<DownloadStartedWaiting> = PublishSubject.create()
    val downloadRemoved: PublishSubject<DownloadRemoved> = PublishSubject.create()

    /**
     * Builds a new merged Observable on each call. An onError on any subject ends the merged
     * stream for that subscriber.
     */
    fun observe(): Observable<DownloadEvent> = Observable.merge(
        listOf<Observable<out DownloadEvent>>(
            downloadAborted, downloadCompleted, downloadError, downloadNoInternetError,
            downloadNoServerConnectionError, downloadProgressChanged, downloadStartedWaiting, downloadRemoved
        )
    )
}
