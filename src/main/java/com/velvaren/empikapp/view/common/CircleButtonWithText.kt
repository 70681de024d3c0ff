/*
 * Inflates its layout into itself and mirrors the enabled state onto the inner container.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velvaren.empikapp.databinding.ItCircleButtonWithTextBinding

/** Round icon button with a label under it. */
class CircleButtonWithText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this view.
     */
    val binding = ItCircleButtonWithTextBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.container.isEnabled = enabled
        // A disabled button shows at 0.4 opacity; enabling it restores full opacity.
        binding.container.alpha = if (enabled) 1f else DISABLED_ALPHA
    }

    companion object {
        private const val DISABLED_ALPHA = 0.4f
    }
}
