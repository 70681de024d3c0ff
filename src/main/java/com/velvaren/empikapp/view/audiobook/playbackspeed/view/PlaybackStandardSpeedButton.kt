/*
 * One equal-width cell showing a preset audiobook speed, whose text color marks whether it is the
 * selected speed. bind stores the speed and sets the text, style and color; updateSelection later
 * only recolors by comparing against that stored speed, so bind has to run first.
 */
package com.velvaren.empikapp.view.audiobook.playbackspeed.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VStandardSpeedBinding
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle

class PlaybackStandardSpeedButton(context: Context) : FrameLayout(context) {

    var speed: AudioBookPlaybackSpeed? = null

    private val binding = VStandardSpeedBinding.inflate(context.getLayoutInflater(), this, true)

    init {
        // Zero width with weight 1 lets sibling buttons in a horizontal LinearLayout split the row
        // equally.
        layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
        }
    }

    private fun applyTextColor(selected: Boolean, isKidsMode: Boolean) {
        // Selection takes priority: a selected button gets the selected color even in kids mode.
        val colorRes = when {
            selected -> R.color.playback_speed_selected
            isKidsMode -> R.color.playback_speed_kids_mode
            else -> R.color.playback_speed_default
        }

        binding.standardSpeedTextView.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun bind(speed: AudioBookPlaybackSpeed, isSelected: Boolean, isKidsMode: Boolean) {
        this.speed = speed
        binding.standardSpeedTextView.text = context.getString(R.string.playback_speed_value, speed.toDisplayString())
        if (isKidsMode) {
            binding.standardSpeedTextView.applyKidsModeTextStyle()
        }
        applyTextColor(isSelected, isKidsMode)
    }

    fun updateSelection(selectedSpeed: AudioBookPlaybackSpeed, isKidsMode: Boolean) {
        // Before bind, speed is null, so this compares false and the default or kids-mode color is
        // used.
        val isSelected = selectedSpeed == speed
        applyTextColor(isSelected, isKidsMode)
    }
}
