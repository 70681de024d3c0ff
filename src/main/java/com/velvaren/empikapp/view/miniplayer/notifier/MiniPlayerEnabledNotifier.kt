package com.velvaren.empikapp.view.miniplayer.notifier

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Tells the bottom bars that the mini player was switched on or off.
 */
class MiniPlayerEnabledNotifier {
    /**
     * New subscribers get only changes made after they subscribe; isEnabled gives the current
     * value.
     */
    private val subject = PublishSubject.create<Boolean>()

    fun observe(): Observable<Boolean> = subject

    fun notifyChanged(isEnabled: Boolean) = subject.onNext(isEnabled)
}
