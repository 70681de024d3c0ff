/*
 * Card for the paid premium subscription, showing artwork from the layout plus a status label and
 * status icon that callers set together.
 */
package com.velvaren.empikapp.ui.account.main.view

import android.content.Context
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.databinding.ItAccountSubscriptionPremiumBinding
import com.velvaren.empikapp.extension.inflater
import com.velvaren.empikapp.view.account.SubscriptionStatus

/**
 * The premium subscription card: artwork and the status label.
 */
class PremiumSubscriptionView(context: Context) : FrameLayout(context) {

    private val viewBinding = ItAccountSubscriptionPremiumBinding.inflate(context.inflater, this, true)

    /**
     * The label colour is resolved from the status's text colour resource on each call.
     */
    fun setLabelAndStatus(label: String, status: SubscriptionStatus) = with(viewBinding.statusView) {
        setLabel(label, ContextCompat.getColor(context, status.textColorRes))
        // Only the status view changes; the card background keeps whatever the layout gives it.
        setStatus(status)
    }
}
