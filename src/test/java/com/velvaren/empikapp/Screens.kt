package com.velvaren.empikapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets [activity] work (main looper, calls to the local server) until it starts another screen; null if it doesn't. */
fun nextScreen(activity: Activity, tries: Int = 50): Intent? {
    // By default 50 rounds of 200 ms, i.e. 10 s of looper time, with 20 ms real sleeps so
    // background calls can answer.
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        shadowOf(activity).nextStartedActivity?.let { return it }
        // Screens started through the application context are caught as well.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** Signs a store.json account in through the app's own AuthRepository (token stored, session flagged), as a login does. */
fun signIn(email: String = "reader@example.com", password: String = "reading123") {
    val koin = org.koin.core.context.GlobalContext.get()
    // Blocks until the login call to the local server completes.
    koin.get<com.velvaren.empikapp.ui.login.repository.AuthRepository>().login(email, password, "test-token").blockingAwait()
    // The session is flagged only after the token is stored.
    com.velvaren.empikapp.ui.login.LoginState.setLoggedIn(true, koin.get(), false)
}

/** Lets the main looper and the calls to the local server run for [steps] steps of 0.2 s. */
fun letRun(steps: Int) = repeat(steps) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    Thread.sleep(20)
}

/** The texts of [view] and the views inside it, in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The remote config's in-app defaults as they stand (a copy), so a test can add its value to them and put them back. */
@Suppress("UNCHECKED_CAST")
fun remoteConfigDefaults(config: FirebaseRemoteConfig): Map<String, Any> =
    HashMap(FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }.get(config) as Map<String, Any>)
