/*
 * Binder given to bound clients so they can reach the service's external-control interface.
 */
package com.velvaren.empikapp.player.service

import android.os.Binder

class AudiobookPlayerServiceBinder(
    private val service: AudiobookPlayerServiceExternalControls
    ) : Binder() {
        fun getService(): AudiobookPlayerServiceExternalControls = service
    }
