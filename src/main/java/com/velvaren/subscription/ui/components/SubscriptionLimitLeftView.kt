/*
 * Shows one subscription limit row as a standalone view rather than as a list item. At
 * construction it inflates the same layout as the adapter rows and attaches it to this
 * ConstraintLayout. setData then fills in the name, date text and count badge. Unlike the adapter,
 * it applies no kids-mode styling.
 */
package com.velvaren.subscription.ui.components

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.norlenex.design.views.utils.resolveColor
import com.velvaren.subscription.databinding.VSubscriptionLimitLeftBinding

class SubscriptionLimitLeftView(context: Context) : ConstraintLayout(context) {
    private lateinit var binding: VSubscriptionLimitLeftBinding

    init {
        binding = VSubscriptionLimitLeftBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(model: SubscriptionLimitLeftModel) {
        val context = this
        with(binding) {
            limitLeftNameTextView.text = model.subscriptionName
            titleText.text = model.expirationDate
            badgeView.setBadge(model.count.toString(), context.resolveColor(model.badgeColor.color))
        }
    }
}

private val VSubscriptionLimitLeftBinding.limitLeftNameTextView get() = valueText
