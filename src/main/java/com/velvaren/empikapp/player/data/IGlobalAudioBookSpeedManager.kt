/*
 * Reads and writes an optional global speed, where null means that none is set.
 */
package com.velvaren.empikapp.player.data

import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed

interface IGlobalAudioBookSpeedManager {
    fun getGlobalSpeed(): AudioBookPlaybackSpeed?
    fun setGlobalSpeed(speed: AudioBookPlaybackSpeed?)
}
