/*
 * Reports user activity and five minutes of inactivity through the onTimeout callback. start
 * subscribes to interactions and arms the timer. Each interaction that passes the throttle calls
 * onTimeout with true and rearms the timer, while expiry calls it with false.
 */
package com.melsavia.empikebookreader.content.usecase

import com.velvaren.empikapp.extension.subscribeMaybe
import com.velvaren.empikapp.extension.subscribeObservable
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ScreenTimerUseCase(
    private val compositeDisposable: CompositeDisposable,
    private val rxAndroidTransformer: IRxAndroidTransformer,
) {

    var onTimeout: ((Boolean) -> Unit)? = null
    private var timerDisposable: Disposable? = null

    private val userInteractions: PublishSubject<Unit> = PublishSubject.create()

    private fun startTimer() {
        // Removing the old timer from the composite disposes it, so the earlier countdown cannot
        // fire and each interaction restarts the five minutes.
        timerDisposable?.let(compositeDisposable::remove)
        timerDisposable = Maybe.timer(
            5L,
            TimeUnit.MINUTES,
        ).subscribeMaybe(
            compositeDisposable,
            rxAndroidTransformer,
            {
                onTimeout?.invoke(false)
            },
        )
    }

    /**
     * throttleFirst passes the first interaction and drops the rest for two seconds; e.g. taps at
     * 0s, 1s and 2.5s rearm the timer at 0s and 2.5s only.
     */
    private fun observeTaps() = userInteractions.throttleFirst(2, TimeUnit.SECONDS).map {
        onTimeout?.invoke(true)
        startTimer()
    }.subscribeObservable(
        compositeDisposable,
        rxAndroidTransformer,
    )

    fun dispose() {
        // clear disposes the timer and tap subscriptions but keeps the composite usable, so start
        // can run again once onTimeout is set anew.
        compositeDisposable.clear()
        onTimeout = null
    }

    fun onUserInteraction() {
        userInteractions.onNext(Unit)
    }

    fun start() {
        observeTaps()
        startTimer()
    }
}
