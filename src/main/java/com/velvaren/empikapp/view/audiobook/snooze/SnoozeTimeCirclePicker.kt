/*
 * A centered LinearLayout holding one circle button per value in the snooze time options array,
 * each labeled with the number above the unit string. Tapping a button passes that option's
 * integer to onSnoozeTimeSelectedListener, and prepareKidsMode restyles every button.
 */
package com.velvaren.empikapp.view.audiobook.snooze

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.children
import com.velvaren.empikapp.R

class SnoozeTimeCirclePicker constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    var onSnoozeTimeSelectedListener: ((Int) -> Unit)? = null

    init {
        gravity = Gravity.CENTER
        val options = context.resources.getIntArray(R.array.snooze_time_options)
        val spaceWidth =
            context.resources.getDimensionPixelSize(R.dimen.snooze_time_button_margin)
        val minTranslation = context.getString(R.string.snooze_time_unit)
        // The weight sum equals the option count and each button has weight 1 and width 0, so
        // buttons share the width equally; with 4 options each gets a quarter before margins. An
        // empty array adds no buttons.
        weightSum = options.size.toFloat()
        options.forEach { option ->
            addView(
                SnoozeTimeCircleButton(context).apply {
                    layoutParams = LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = spaceWidth
                        marginEnd = spaceWidth
                        weight = 1f
                    }
                    setFirstLine(option.toString())
                    setSecondLine(minTranslation)
                    // The listener is read at tap time, so it can be set after the picker is
                    // built.
                    onButtonClicked = {
                        onSnoozeTimeSelectedListener?.invoke(option)
                    }
                }
            )
        }
    }

    fun prepareKidsMode() = children
        .filterIsInstance<SnoozeTimeCircleButton>()
        .forEach { it.applyKidsMode() }
}
