/*
 * Builds one RadioButton per TimeSpan value at construction and adds each to the inflated
 * container in enum order. Checked state is kept here, not by a RadioGroup. A user tap checks its
 * span and then calls the listener with true; selectDuration called from code only updates the
 * buttons and notifies no one.
 */
package com.velvaren.norlenex.design.views.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioButton
import com.velvaren.empikapp.enums.TimeSpan
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.databinding.VBottomDurationOptionsBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle

/** One choice per duration bucket; exactly one is checked. */
class BottomDurationOptionsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = VBottomDurationOptionsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until setOnDurationChanged is called; taps before then still update the checked
     * state.
     */
    private var onDurationChanged: ((TimeSpan, Boolean) -> Unit)? = null
    private val buttons = TimeSpan.values().associateWith { span ->
        RadioButton(context).apply {
            text = label(span)
            setOnClickListener { selectDuration(span); onDurationChanged?.invoke(span, true) }
            binding.container.addView(this)
        }
    }

    fun setOnDurationChanged(listener: (TimeSpan, Boolean) -> Unit) {
        onDurationChanged = listener
    }

    fun selectDuration(duration: TimeSpan) {
        buttons.forEach { (span, button) -> button.isChecked = span == duration }
    }

    fun applyKidsModeStyle(isKidsMode: Boolean) = buttons.values.forEach { it.applyKidsModeTextStyle(isKidsMode) }

    /**
     * The when covers every TimeSpan, so a new enum value will not compile until it gets a label;
     * only DURATION_ALL uses a string resource.
     */
    private fun label(span: TimeSpan) = when (span) {
        TimeSpan.DURATION_1_LESS -> "< 1 h"
        TimeSpan.DURATION_1_3 -> "1-3 h"
        TimeSpan.DURATION_3_6 -> "3-6 h"
        TimeSpan.DURATION_6_10 -> "6-10 h"
        TimeSpan.DURATION_10_20 -> "10-20 h"
        TimeSpan.DURATION_20_MORE -> "> 20 h"
        TimeSpan.DURATION_ALL -> context.getString(R.string.library_filter_all)
    }
}
