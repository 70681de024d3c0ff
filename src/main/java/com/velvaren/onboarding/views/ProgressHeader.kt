package com.velvaren.onboarding.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.onboarding.databinding.ProgressHeaderBinding

class ProgressHeader @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributes, defStyle) {

    /**
     * Inflates and attaches the layout in one step (attachToParent = true), so the child views
     * exist as soon as the constructor finishes.
     */
    private val binding = ProgressHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    val viewBinding: ProgressHeaderBinding get() = binding

    /**
     * Animates the progress bar to the given [to] value.
     * An optional [from] value can be given from where the progress bar will be animated from.
     */
    fun animateProgress(from: Int?, to: Int) {
        val progressBar: ProgressBar = binding.progressBar
        // A null from leaves the bar where it is, so the animation continues from the current
        // progress rather than jumping.
        progressBar.progress = from ?: progressBar.progress
        // With a single value, ObjectAnimator reads the start from the bar's current progress,
        // which is why the start is set on the line above.
        ObjectAnimator.ofInt(/* target = */ progressBar, /* propertyName = */ "progress", /* ...values = */to)
            .setDuration(1000)
            .start()
    }

    /**
     * Shows a step's progress, moving from [from] to [to].
     */
    fun setProgress(from: Int, to: Int) = animateProgress(from, to)

    companion object
}
