/*
 * A round button that shows two lines of text and reports taps through a callback. At construction
 * it sets its background and wires an anti-spam click listener on the binding's root that invokes
 * onButtonClicked. Text comes from setFirstLine and setSecondLine, and applyKidsMode restyles both
 * text views and swaps the background.
 */
package com.velvaren.empikapp.view.audiobook.snooze

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VSnoozeTimeCircleButtonBinding
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle

class SnoozeTimeCircleButton constructor(context: Context) : ConstraintLayout(context) {

    var onButtonClicked: (() -> Unit)? = null
    /**
     * Declared above the init block so the binding exists before applyAttributes uses it;
     * inflating with true attaches the layout to this button.
     */
    val viewBinding = VSnoozeTimeCircleButtonBinding
        .inflate(getLayoutInflater(context), this, true)

    init {
        applyAttributes()
    }

    private fun applyAttributes(attrs: AttributeSet? = null) {
        setBackgroundResource(R.drawable.snooze_time_circle_button_background)
        val defaultStyleBinding: (() -> Unit) = {
            viewBinding.snoozeTimeCircleButtonRoot.setOnClickAntiSpam {
                // The callback is read at tap time, so it may be set after construction; when it
                // is null, taps do nothing.
                onButtonClicked?.invoke()
            }
        }
        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.SnoozeTimeCircleButton).apply {
                val firstLineText = getString(R.styleable.SnoozeTimeCircleButton_firstLine)
                val secondLineText = getString(R.styleable.SnoozeTimeCircleButton_secondLine)
                // Both strings are read before recycle, since the typed array must not be used
                // after it is recycled.
                recycle()
                // The click wiring runs in both branches, so taps are handled whether or not
                // attributes are given.
                defaultStyleBinding.invoke()
                firstLineText?.let { setFirstLine(it) }
                secondLineText?.let { setSecondLine(it) }
            }
        } ?: kotlin.run { defaultStyleBinding.invoke() }
    }

    fun applyKidsMode() = with(viewBinding) {
        snoozeTimeCircleButtonFirstLineTextView.applyKidsModeTextStyle()
        snoozeTimeCircleButtonSecondLineTextView.applyKidsModeTextStyle()
        setBackgroundResource(R.drawable.snooze_time_circle_button_background_kids)
    }

    fun setFirstLine(text: String) {
        viewBinding.snoozeTimeCircleButtonFirstLineTextView.text = text
    }

    fun setSecondLine(text: String) {
        viewBinding.snoozeTimeCircleButtonSecondLineTextView.text = text
    }
}
