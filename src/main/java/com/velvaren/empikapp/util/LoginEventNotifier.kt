package com.velvaren.empikapp.util

import com.velvaren.empikapp.ui.login.LoginState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * App-wide bus of login events. Subscribers get only events sent after they subscribe.
 */
class LoginEventNotifier {
    /**
     * A PublishSubject keeps nothing, so an event sent with no subscriber is lost.
     */
    private val subject = PublishSubject.create<LoginEvent>()

    fun notify(event: LoginEvent) = subject.onNext(event)

    fun events(): Observable<LoginEvent> = subject

    /**
     * Events that are objects are singletons, so equality picks out LoginStateChanged.
     */
    fun loginEvents(): Observable<LoginEvent> = subject.filter { it == LoginEvent.LoginStateChanged }

    fun observeLoginEvents(): Observable<Unit> = loginEvents().map { }

    /**
     * Emits when the user has just signed in.
     */
    fun loginStatus(): Observable<Unit> = observeLoginEvents().filter { LoginState.isLoggedIn }

    /**
     * ofType, because each LoginWithEmail is a separate instance and equality would not match it.
     */
    fun loginWithEmailEvents(): Observable<LoginEvent.LoginWithEmail> = subject.ofType(LoginEvent.LoginWithEmail::class.java)
}
