/*
 * Maps broadcasts with the next or prev action to the callbacks given at construction; register it
 * with getIntentFilter's filter.
 */
package com.velvaren.empikapp.player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.velvaren.empikapp.extension.log

class NotificationClickReceiver(
    private val previous: () -> Unit,
    private val next: () -> Unit
) : BroadcastReceiver() {
    companion object {
        /**
         * Built once in the companion, so every call to getIntentFilter returns this same shared
         * object.
         */
        private val intentFilter: IntentFilter = IntentFilter().apply {
            addAction("com.google.android.exoplayer.next")
            addAction("com.google.android.exoplayer.prev")
        }

        fun getIntentFilter(): IntentFilter {
            return intentFilter
        }
    }

    override fun onReceive(context: Context?,
                           intent: Intent?) {
        log("notification click receiver onReceive")
        // A null intent, or any action other than these two, matches no branch and is ignored
        // after the log line.
        when (intent?.action) {
            "com.google.android.exoplayer.next" -> next()
            "com.google.android.exoplayer.prev" -> previous()
        }
    }
}
