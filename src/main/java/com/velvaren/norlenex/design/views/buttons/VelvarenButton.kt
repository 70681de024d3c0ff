/*
 * Shared base for the design buttons. Each subclass inflates a layout and exposes its container
 * and text view, and every styling call here writes to those two views. Subclass setup calls
 * configure, which applies colours, then text, then height. setColor is left to each subclass to
 * map onto its own palette. Enabled state, click listeners and the all-caps flag are forwarded to
 * the inner views.
 */
package com.velvaren.norlenex.design.views.buttons

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velvaren.empikapp.extension.setLayoutHeight
import com.velvaren.norlenex.design.views.setOptionalText

abstract class VelvarenButton(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    abstract val rootContainer: View

    abstract val textField: TextView

    abstract fun setColor(color: VelvarenButtonColor)

    fun clearBackground() {
        rootContainer.setBackgroundResource(0)
    }

    var textAllCaps: Boolean = false
        /**
         * Renamed on the JVM because the default setter name would clash with
         * setTextAllCaps(Boolean).
         */
        @JvmName("applyTextAllCaps") set(value) {
            textField.isAllCaps = value
            field = value
        }

    protected fun applyColors(textColorId: Int, backgroundResId: Int) {
        textField.setTextColor(ContextCompat.getColor(context, textColorId))
        rootContainer.setBackgroundResource(backgroundResId)
    }

    var onClickListenerWithEnableState: ((isEnabled: Boolean) -> Unit)? = null

    /**
     * Consumes every touch that reaches this layout. On finger lift it reports the current enabled
     * state, so the callback also fires while the button is disabled.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            onClickListenerWithEnableState?.invoke(isEnabled)
        }
        return true
    }

    fun configure(
        backgroundResId: Int,
        textColorId: Int,
        text: String?,
        size: VelvarenButtonSize,
    ) {
        applyColors(textColorId = textColorId, backgroundResId = backgroundResId)
        setText(text)
        setSize(size)
    }

    fun setButtonActiveBackgroundColor(@ColorInt color: Int) {
        // mutate keeps the change off other views that share the drawable. An empty state set
        // matches any state, so the appended colour applies only when no earlier entry matches.
        val background = rootContainer.background.mutate()
        if (background is StateListDrawable) {
            background.addState(intArrayOf(), ColorDrawable(color))
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        rootContainer.isEnabled = enabled
        textField.isEnabled = enabled
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        rootContainer.setOnClickListener(listener)
    }

    /**
     * rootContainer must be a ConstraintLayout here, or the cast throws.
     */
    fun setSize(size: VelvarenButtonSize) {
        (rootContainer as ConstraintLayout).setLayoutHeight(
            context.resources.getDimensionPixelSize(
                size.buttonHeightResId
            )
        )
    }

    fun setText(text: String?) {
        textField.setOptionalText(text)
    }

    fun setTextAllCaps(allCaps: Boolean) {
        textAllCaps = allCaps
    }

    /** The shown text; setting it is the same as setText. */
    var text: String?
        @JvmName("getButtonText") get() = textField.text?.toString()
        /**
         * Renamed on the JVM so it does not clash with setText(String?).
         */
        @JvmName("setButtonText") set(value) = setText(value)
}
