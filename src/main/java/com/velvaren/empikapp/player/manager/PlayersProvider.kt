/*
 * Builds the players used for playback. It gives a CastPlayer when a cast context exists, an
 * ExoPlayer builder whose wake mode depends on remote configuration, and a CustomForwardingPlayer
 * wrapped around any given Player.
 */
package com.velvaren.empikapp.player.manager

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.velvaren.empikapp.player.data.CustomMediaItemConverter
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer

@StabilityInferred(parameters = 0)
class PlayersProvider(
    private val context: Context,
    private val castProvider: CastContextProvider,
    private val customMediaItemConverter: CustomMediaItemConverter,
    private val remoteConfigProvider: IRemoteConfigProvider,
) {
    fun createCastPlayer(): CastPlayer? {
        // Returns null rather than a player when the provider has no cast context, so callers must
        // handle a missing cast player.
        val castContext = castProvider.getCastContext() ?: return null
        return CastPlayer(castContext, customMediaItemConverter)
    }

    /**
     * Creates a local ExoPlayer builder with WAKE_MODE_NETWORK when
     * the remote wakelock config has remoteWakelockEnabled=true
     */
    fun createExoPlayerBuilder(): ExoPlayer.Builder {
        return ExoPlayer.Builder(context).apply {
            // A missing wakelock configuration counts as disabled, and the builder then keeps its
            // default wake mode.
            if (remoteConfigProvider.wakelockConfiguration?.remoteWakelockEnabled == true) {
                setWakeMode(C.WAKE_MODE_NETWORK)
            }
        }
    }

    /**
     * Wraps a player in [CustomForwardingPlayer].
     */
    fun createForwardingPlayer(player: Player) = CustomForwardingPlayer(player)
}
