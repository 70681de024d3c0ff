/*
 * Keeps one global audiobook speed per user in user-specific shared preferences. The speed is
 * stored as its raw float value and turned back into a speed with
 * AudioBookPlaybackSpeed.fromSpeed.
 */
package com.velvaren.empikapp.player.data

import android.content.Context
import com.velvaren.empikapp.data.UserSpecificSharedPreferences
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.model.common.UserSession

class GlobalAudioBookSpeedManager(
    context: Context,
    userSession: UserSession
): IGlobalAudioBookSpeedManager, UserSpecificSharedPreferences(
    context,
    GLOBAL_AUDIOBOOK_SPEED_SHARED_PREFS,
    userSession
) {
    companion object {
        private const val GLOBAL_AUDIOBOOK_SPEED_SHARED_PREFS = "GLOBAL_AUDIOBOOK_SPEED_SHARED_PREFS"
        private const val GLOBAL_AUDIOBOOK_SPEED = "GLOBAL_AUDIOBOOK_SPEED"
    }

    override fun getGlobalSpeed(): AudioBookPlaybackSpeed? {
        // -1f is the default when the key is absent and means that no global speed is set, so null
        // is returned in that case.
        val speed = getFloat(GLOBAL_AUDIOBOOK_SPEED, -1f)
        return if (speed == -1f) null
        else AudioBookPlaybackSpeed.fromSpeed(speed)
    }

    override fun setGlobalSpeed(speed: AudioBookPlaybackSpeed?) {
        // null removes the key instead of writing -1f; the next read then gets the default and
        // returns null.
        if (speed != null) putFloat(GLOBAL_AUDIOBOOK_SPEED, speed.speed)
        else remove(GLOBAL_AUDIOBOOK_SPEED)
    }
}
