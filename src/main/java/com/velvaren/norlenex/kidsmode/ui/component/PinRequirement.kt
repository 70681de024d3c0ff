/*
 * A constraint-layout row that inflates its own icon and label and recolours both to one of two
 * colour resources, showing whether one PIN requirement is met.
 */
package com.velvaren.norlenex.kidsmode.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velvaren.norlenex.kidsmode.R
import com.velvaren.norlenex.kidsmode.databinding.VPinRequirementBinding

class PinRequirement @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Both colours are resolved once, at construction, rather than on each call to setAsFulfilled.
     */
    private val fulfilledColor = ContextCompat.getColor(context, R.color.d)
    private val unfulfilledColor = ContextCompat.getColor(context, R.color.c)

    /**
     * Passing attachToRoot as true adds the inflated layout to this view at once, so the binding
     * is usable as soon as the constructor returns.
     */
    private val binding = VPinRequirementBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAsFulfilled(isFulfilled: Boolean) {
        if (isFulfilled) {
            binding.iconView.imageTintList = ColorStateList.valueOf(fulfilledColor)
            binding.labelView.setTextColor(fulfilledColor)
        } else {
            binding.iconView.imageTintList = ColorStateList.valueOf(unfulfilledColor)
            binding.labelView.setTextColor(unfulfilledColor)
        }
    }

}
