/*
 * Holds one process-wide, nullable reference to media transport controls, which clear resets to
 * null.
 */
package com.velvaren.empikapp.view.miniplayer.model

import android.support.v4.media.session.MediaControllerCompat

object MiniPlayerControls {

    var transportControls: MediaControllerCompat.TransportControls? = null

    fun clear() {
        transportControls = null
    }
}
