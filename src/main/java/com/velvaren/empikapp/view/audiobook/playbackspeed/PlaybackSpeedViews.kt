package com.velvaren.empikapp.view.audiobook.playbackspeed

import android.widget.ImageView
import android.widget.LinearLayout
import com.velvaren.empikapp.databinding.FCustomPlaybackSpeedModalBinding
import com.velvaren.empikapp.view.common.SwitchButton
import com.velvaren.norlenex.design.views.seekbar.ProgressSeekBar

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val FCustomPlaybackSpeedModalBinding.customPlaybackSpeedSeekBar: ProgressSeekBar
    get() = speedSeekBar

/**
 * The first switch is the global setting and the second is skip silence. Swapping them swaps the
 * settings.
 */
internal val FCustomPlaybackSpeedModalBinding.customPlaybackGlobalAudioSwitch: SwitchButton
    get() = switchButtonFirst

internal val FCustomPlaybackSpeedModalBinding.customPlaybackSkipSilenceSwitch: SwitchButton
    get() = switchButtonSecond

/**
 * Decrease is imageBack and increase is imageIcon. Swapping them inverts the buttons.
 */
internal val FCustomPlaybackSpeedModalBinding.customPlaybackDecreaseSpeedButton: ImageView
    get() = imageBack

internal val FCustomPlaybackSpeedModalBinding.customPlaybackIncreaseSpeedButton: ImageView
    get() = imageIcon

internal val FCustomPlaybackSpeedModalBinding.customPlaybackStandardSpeedsContainer: LinearLayout
    get() = layoutContent
