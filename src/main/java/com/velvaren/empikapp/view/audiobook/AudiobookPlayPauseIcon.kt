package com.velvaren.empikapp.view.audiobook

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.velvaren.empikapp.R

/**
 * The play/pause button of the players: shows play while paused and pause while playing.
 */
class AudiobookPlayPauseIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Tracks which icon is shown, not the player's state. It changes only through showPlay and
     * showPause.
     */
    var isPlaying: Boolean = false
        private set

    /**
     * A new icon starts as play, with isPlaying false.
     */
    init {
        showPlay()
    }

    fun showPlay() {
        isPlaying = false
        setImageResource(R.drawable.ic_notification_play)
    }

    fun showPause() {
        isPlaying = true
        setImageResource(R.drawable.ic_notification_pause)
    }
}
