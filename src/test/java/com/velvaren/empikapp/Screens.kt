package com.velvaren.empikapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets [activity] work (main looper, calls to the local server) until it starts another screen; null if it doesn't. */
fun nextScreen(activity: Activity, tries: Int = 50): Intent? {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadowOf(activity).nextStartedActivity?.let { return it }
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** Signs a store.json account in through the app's own AuthRepository (token stored, session flagged), as a login does. */
fun signIn(email: String = "reader@example.com", password: String = "reading123") {
    val koin = org.koin.core.context.GlobalContext.get()
    koin.get<com.velvaren.empikapp.ui.login.repository.AuthRepository>().login(email, password, "test-token").blockingAwait()
    com.velvaren.empikapp.ui.login.LoginState.setLoggedIn(true, koin.get(), false)
}
