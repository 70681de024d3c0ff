package com.velvaren.empikapp.ui.account.main.view

import android.content.Context
import android.widget.FrameLayout
import com.velvaren.empikapp.databinding.ItAccountSubscriptionNoneBinding
import com.velvaren.empikapp.extension.inflater
import com.velvaren.empikapp.extension.setOnClickAction

/**
 * Shown when the user has no subscription; its button leads to the offer.
 */
class NoneSubscriptionView(context: Context) : FrameLayout(context) {

    private val viewBinding = ItAccountSubscriptionNoneBinding.inflate(context.inflater, this, true)

    var onCheckOfferClickListener: (() -> Unit)? = null

    init {
        // The listener is read on each click, so it can be set or replaced later; while it is
        // null, clicks do nothing.
        viewBinding.actionButton.setOnClickAction { onCheckOfferClickListener?.invoke() }
    }
}
