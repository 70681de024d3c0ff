package com.velvaren.empikapp.ui.audiobook.playqueue

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Tells the queue screens that the play queue changed.
 */
class PlayQueueNotifier {
    /**
     * A PublishSubject does not replay, so subscribers see only changes made after they subscribe.
     */
    private val subject = PublishSubject.create<Unit>()

    fun observe(): Observable<Unit> = subject

    fun notifyQueueChanged() = subject.onNext(Unit)
}
