package com.velvaren.empikapp.mvi.util

import com.velvaren.empikapp.rx.Notifier
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * A notifier that starts a timer when it emits; [onTimeout] runs once, on the main thread, when
 * [timeout] ms pass after the first emit.
 */
fun createTimeoutNotifier(timeout: Long, onTimeout: () -> Unit): Notifier = Notifier().also { notifier ->
    notifier.subject
        .take(1)
        .switchMap { Observable.timer(timeout, TimeUnit.MILLISECONDS) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onTimeout() }
}
