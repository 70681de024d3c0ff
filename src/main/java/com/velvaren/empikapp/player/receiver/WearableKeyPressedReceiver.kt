/*
 * Forwards media-button broadcasts into a shared key-event stream. For ACTION_MEDIA_BUTTON intents
 * it reads the KeyEvent extra and pushes it into a PublishSubject injected through Koin. Intents
 * with another action, or with no KeyEvent, are dropped.
 */
package com.velvaren.empikapp.player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.velvaren.empikapp.extension.logMessage
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WearableKeyPressedReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Resolved lazily from Koin on first use; a PublishSubject only delivers to observers
     * subscribed at the time of onNext, so presses that arrive before anyone subscribes are lost.
     */
    private val keyEventSubject: PublishSubject<KeyEvent> by inject()

    override fun onReceive(context: Context, intent: Intent) {
        logMessage("wearable receiver onReceive")
        when {
            (intent.action == Intent.ACTION_MEDIA_BUTTON) -> {
                intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)?.also {
                    keyEventSubject.onNext(it)
                }
            }
        }
    }

    companion object
}
