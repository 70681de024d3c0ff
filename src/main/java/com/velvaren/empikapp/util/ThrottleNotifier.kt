/*
 * Throttles the values pushed through notify for the subscribers of observe, timing them on the
 * transformer's computation scheduler.
 */
package com.velvaren.empikapp.util

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Passes on at most one value per [intervalMs], the latest one.
 */
class ThrottleNotifier<T : Any>(private val rxAndroidTransformer: IRxAndroidTransformer, private val intervalMs: Long = 500) {
    /**
     * A PublishSubject, so values sent before anyone observes are lost.
     */
    private val subject = PublishSubject.create<T>()

    fun notify(value: T) = subject.onNext(value)

    /**
     * throttleLatest passes the first value at once, then at most one per interval.
     */
    fun observe(): Observable<T> =
        subject.throttleLatest(intervalMs, TimeUnit.MILLISECONDS, rxAndroidTransformer.computationScheduler)
}
