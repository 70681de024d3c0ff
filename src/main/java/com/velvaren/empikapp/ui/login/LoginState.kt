/*
 * Process-wide login flag held in an AtomicBoolean, readable as a property or, from Java, through
 * isLoggedInNow.
 */
package com.velvaren.empikapp.ui.login

import com.velvaren.empikapp.event.LoginStateChangedEvent
import com.velvaren.empikapp.util.LoginEvent
import com.velvaren.empikapp.util.LoginEventNotifier
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Login state.
 */
object LoginState {

    private val loggedIn = AtomicBoolean()
    val isLoggedIn: Boolean
        get() = loggedIn.get()
    @JvmName("isLoggedInNow") fun isLoggedIn(): Boolean = isLoggedIn

    fun setLoggedIn(
        isLoggedIn: Boolean,
        loginEventNotifier: LoginEventNotifier,
        shouldNotify: Boolean = true
    ) {
        // Only a real change is stored and notified, so setting the same value twice sends
        // nothing.
        if (loggedIn.get() != isLoggedIn) {
            loggedIn.set(isLoggedIn)
            if (shouldNotify) {
                loginEventNotifier.notify(LoginEvent.LoginStateChanged)
            }
        }
    }

    /**
     * Sets the state at start, announcing a change on the event bus.
     */
    fun postLoginState(isLoggedIn: Boolean, eventBus: EventBus) {
        // getAndSet swaps the value atomically and returns the old one, so the event is posted
        // only on an actual change, such as false to true.
        if (loggedIn.getAndSet(isLoggedIn) != isLoggedIn) {
            eventBus.post(LoginStateChangedEvent())
        }
    }
}
