/*
 * Runs a callback supplied at construction when a wired headset is reported unplugged or the
 * system says audio is about to become noisy. The companion filter lists exactly these two
 * actions, so a receiver registered with it only gets the cases onReceive handles. Any other
 * action falls through the when and does nothing.
 */
package com.velvaren.empikapp.player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.velvaren.empikapp.extension.logMessage

class HeadsetPluginReceiver(private val actionAfterHeadsetPlugOut: () -> Unit) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        logMessage("headset plugin receiver onReceive")
        when {
            (intent.action == Intent.ACTION_HEADSET_PLUG) -> {
                // state 0 means the headset has been unplugged
                val headSetState: Int = intent.getIntExtra("state", 1)
                // A missing state extra defaults to 1, so an intent without it counts as plugged
                // in and does not fire the callback.
                when (headSetState) {
                    0 -> {
                        actionAfterHeadsetPlugOut.invoke()
                    }

                    else -> {
                        intent.getIntExtra("state", 0)
                    }
                }

            }

            (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) -> {
                // Handled like an unplug, with no state check.
                actionAfterHeadsetPlugOut.invoke()
            }

        }

    }

    companion object {
        val actionFilter: IntentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
            addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        }
    }
}
