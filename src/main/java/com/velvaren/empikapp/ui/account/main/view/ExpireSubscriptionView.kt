/*
 * A row for an expired subscription whose only content is a title text.
 */
package com.velvaren.empikapp.ui.account.main.view

import android.content.Context
import android.widget.FrameLayout
import com.velvaren.empikapp.databinding.ItAccountSubscriptionExpireBinding
import com.velvaren.empikapp.extension.inflater

/**
 * An expired subscription: its name only.
 */
class ExpireSubscriptionView(context: Context) : FrameLayout(context) {

    /**
     * Inflated into this frame at construction, so the text view exists before title is first set.
     */
    private val viewBinding = ItAccountSubscriptionExpireBinding.inflate(context.inflater, this, true)

    /**
     * Backed by the text view itself, so a read returns what was last set or the layout's initial
     * text.
     */
    var title: String
        get() = viewBinding.title.text.toString()
        set(value) {
            viewBinding.title.text = value
        }
}
