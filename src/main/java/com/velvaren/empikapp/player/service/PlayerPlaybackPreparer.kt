/*
 * Implements MediaSessionConnector's PlaybackPreparer by passing two kinds of prepare request to
 * constructor callbacks: a media ID goes to onPlayFromAndroidAuto and a search query goes to
 * onPlayFromSearch. The playWhenReady flag and the extras are dropped on both paths, and URI
 * prepares, plain prepares and custom commands do nothing.
 */
package com.velvaren.empikapp.player.service

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class PlayerPlaybackPreparer(
    private val onPlayFromAndroidAuto: (String) -> Unit,
    private val onPlayFromSearch: (String) -> Unit
) : MediaSessionConnector.PlaybackPreparer {

    // Play and prepare from media id and from search.
    override fun getSupportedPrepareActions(): Long = 101376L

    override fun onPrepareFromMediaId(
        mediaId: String,
        playWhenReady: Boolean,
        extras: Bundle?
    ) {
        onPlayFromAndroidAuto(mediaId)
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
        onPlayFromSearch(query)
    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
        // no-op
    }

    /**
     * Returning false tells the connector that no custom command is handled here.
     */
    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?
    ): Boolean = false

    override fun onPrepare(playWhenReady: Boolean) {
        // no-op
    }
}
