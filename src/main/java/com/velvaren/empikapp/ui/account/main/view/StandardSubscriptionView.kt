/*
 * Subscription card whose label colour, status icon and background all follow one
 * SubscriptionStatus. It is open so subclasses can restyle it through the protected binding.
 */
package com.velvaren.empikapp.ui.account.main.view

import android.content.Context
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.databinding.ItAccountSubscriptionBinding
import com.velvaren.empikapp.extension.inflater
import com.velvaren.empikapp.view.account.SubscriptionStatus

/**
 * A subscription card with its name, status label and status icon.
 */
open class StandardSubscriptionView(context: Context) : FrameLayout(context) {

    /**
     * Protected so subclasses reach the same views; B2BSubscriptionView sets a gradient on the
     * container through it.
     */
    protected val viewBinding: ItAccountSubscriptionBinding =
        ItAccountSubscriptionBinding.inflate(context.inflater, this, true)

    /**
     * Backed by the name text view, so a read returns the last value set.
     */
    var title: String
        get() = viewBinding.nameText.text.toString()
        set(value) {
            viewBinding.nameText.text = value
        }

    fun setLabelAndStatus(label: String, status: SubscriptionStatus) = with(viewBinding) {
        statusView.setLabel(label, ContextCompat.getColor(context, status.textColorRes))
        statusView.setStatus(status)
        // Applied last, and it replaces any container background, including a gradient set
        // earlier.
        container.setBackgroundResource(status.cardBackgroundRes)
    }
}
