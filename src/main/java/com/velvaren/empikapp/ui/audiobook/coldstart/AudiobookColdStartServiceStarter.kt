/*
 * Binds the player service through the application context with BIND_AUTO_CREATE, which creates
 * the service if needed, and hands its controls to a callback. At most one connection is held at a
 * time.
 */
package com.velvaren.empikapp.ui.audiobook.coldstart

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.velvaren.empikapp.player.service.AudiobookPlayerService
import com.velvaren.empikapp.player.service.AudiobookPlayerServiceBinder
import com.velvaren.empikapp.player.service.AudiobookPlayerServiceExternalControls

/**
 * Binds the player service from the application context, so a book can play without the player
 * screen.
 */
class AudiobookColdStartServiceStarter(private val appContext: Context) {

    private var connection: ServiceConnection? = null

    fun createIntent(): Intent = Intent(appContext, AudiobookPlayerService::class.java)

    fun start(onConnected: (AudiobookPlayerServiceExternalControls) -> Unit) {
        // Unbinds any earlier connection first, so repeated start calls never leave two bindings
        // open.
        stop()
        val serviceConnection = object : ServiceConnection {
            // A binder of any other type is ignored, and onConnected is not called.
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                (service as? AudiobookPlayerServiceBinder)?.getService()?.let(onConnected)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                connection = null
            }
        }
        connection = serviceConnection
        appContext.bindService(createIntent(), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun stop() {
        // unbindService throws if the connection is not bound; runCatching swallows that, so stop
        // can be called at any time.
        connection?.let { runCatching { appContext.unbindService(it) } }
        connection = null
    }
}
