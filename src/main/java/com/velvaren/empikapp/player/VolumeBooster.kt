/*
 * Boosts ExoPlayer output loudness by attaching a LoudnessEnhancer to each new audio session. The
 * stored VolumeGain is reapplied whenever either the session or the gain changes, so the two calls
 * may come in any order.
 */
package com.velvaren.empikapp.player

import android.media.audiofx.LoudnessEnhancer
import com.velvaren.empikapp.ui.account.settings.data.VolumeGain
import com.google.android.exoplayer2.Player
import timber.log.Timber

class VolumeBooster(private val errorListener: () -> Unit) : Player.Listener {

    private var volumeGain: VolumeGain? = null
    private var loudnessEnhancer: LoudnessEnhancer? = null

    private fun applyGain() {
        loudnessEnhancer?.let { enhancer ->
            try {
                // A null gain leaves the enhancer's current state untouched.
                volumeGain?.let {
                    enhancer.setEnabled(it.enabled)
                    enhancer.setTargetGain(it.gainValue)
                }
            } catch (exception: Exception) {
                // Errors while applying the gain go to errorListener instead of being thrown.
                errorListener.invoke()
            }
        }
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // Releases the previous enhancer before replacing it, so its audio effect is freed.
        loudnessEnhancer?.release()
        loudnessEnhancer = try {
            LoudnessEnhancer(audioSessionId)
        } catch (e: Exception) {
            Timber.e("Loudness enhancer error: $e")
            // If creation fails the enhancer stays null, and later gains are skipped until the
            // next session id.
            null
        }
        applyGain()
    }

    fun setVolumeGain(volumeGain: VolumeGain?) {
        this.volumeGain = volumeGain
        applyGain()
    }

}
