/*
 * Declares what the playback-speed presenter needs from its screen: reading the seek-bar speed,
 * and setting the label, preset, buttons and switches. It also covers showing the skip-silence
 * error and disabling speed controls when no book is set.
 */
package com.velvaren.empikapp.view.audiobook.playbackspeed

import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.mvp.IPresenterView

internal interface PlaybackSpeedBottomSheetView : IPresenterView {

    fun getSeekBarSpeed(): Float

    fun setSeekBarProgress(roundedSpeed: Float)

    fun setSpeedLabel(value: String)

    fun setGlobalSpeedChecked(checked: Boolean)

    fun setSpeedOption(speed: AudioBookPlaybackSpeed)

    fun setIncreaseEnabled(enabled: Boolean)

    fun setDecreaseEnabled(enabled: Boolean)

    fun setSkipSilenceActive(active: Boolean)

    fun showSkipSilenceError()

    fun disableSpeedControls()
}
