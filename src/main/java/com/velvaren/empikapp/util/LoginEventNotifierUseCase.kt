/*
 * Subscribes a callback to LoginRequired events, delivered on the main thread, and drops those
 * subscriptions on clear.
 */
package com.velvaren.empikapp.util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Lets one screen react to [LoginEvent.LoginRequired] until [clear].
 */
class LoginEventNotifierUseCase(private val loginEventNotifier: LoginEventNotifier) {
    private val disposables = CompositeDisposable()

    fun subscribe(onLoginRequired: () -> Unit) {
        // Each call adds another subscription, so subscribing twice runs both callbacks for each
        // event.
        disposables.add(
            loginEventNotifier.events()
                .filter { it == LoginEvent.LoginRequired }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onLoginRequired() }
        )
    }

    /**
     * clear disposes the subscriptions but leaves the container usable for later subscribe calls.
     */
    fun clear() = disposables.clear()
}
