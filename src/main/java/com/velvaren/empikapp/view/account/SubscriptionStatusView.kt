/*
 * Horizontal row showing a subscription status icon and a text label. setStatus sets the icon and
 * tints it from the status's labelColorRes. setLabel sets the text and its color separately, so
 * callers pass a matching color themselves. viewBinding exposes the inflated views directly.
 */
package com.velvaren.empikapp.view.account

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.ImageViewCompat
import com.velvaren.empikapp.databinding.VSubscriptionLabelBinding
import com.velvaren.empikapp.extension.getColorCompat
import com.velvaren.empikapp.extension.getLayoutInflater

class SubscriptionStatusView(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's views directly to this LinearLayout.
     */
    private val binding = VSubscriptionLabelBinding.inflate(context.getLayoutInflater(), this)

    init {
        orientation = HORIZONTAL
    }

    val viewBinding
        get() = binding

    private fun setIcon(status: SubscriptionStatus) =
        with(binding.icon) {
            setImageResource(status.iconRes)
            ImageViewCompat.setImageTintList(
                this,
                ColorStateList.valueOf(
                    this@SubscriptionStatusView.getColorCompat(status.labelColorRes)
                )
            )
        }

    /**
     * labelColor is an already resolved color int, not a resource id, unlike the icon tint, which
     * is resolved from a resource.
     */
    fun setLabel(label: String, labelColor: Int) = with(binding.label) {
        text = label
        setTextColor(labelColor)
    }

    fun setStatus(status: SubscriptionStatus) = setIcon(status)
}
