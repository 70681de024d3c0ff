/*
 * Binds the given activity to the audiobook player service and unbinds it, using a flag so that
 * repeated calls do nothing extra. The connection callbacks only log; the returned binder is not
 * kept.
 */
package com.velvaren.empikapp.ui.main

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.velvaren.empikapp.extension.logMessage
import com.velvaren.empikapp.player.service.AudiobookPlayerService

class PlayerServiceBinder(private val activity: Activity) {

    /**
     * Holds the result of bindService, so a failed bind leaves it false and the next call tries
     * again.
     */
    private var bound = false

    private val playerServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            logMessage("service connected")
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            logMessage("service disconnected")
        }
    }

    fun bindService() {
        if (!bound) {
            // BIND_AUTO_CREATE creates the service if it is not already running.
            bound = activity.bindService(
                Intent(activity, AudiobookPlayerService::class.java),
                playerServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    fun updateBinding(bind: Boolean) {
        if (bind) bindService() else unbindService()
    }

    fun unbindService() {
        if (bound) {
            // Unbinding only when bound avoids the IllegalArgumentException Android throws for a
            // connection that is not registered.
            activity.unbindService(playerServiceConnection)
            bound = false
        }
    }
}
