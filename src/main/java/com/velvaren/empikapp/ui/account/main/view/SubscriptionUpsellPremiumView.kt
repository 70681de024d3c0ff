/*
 * Account-screen view that inflates the upsell layout into itself and rounds the apostrophe view's
 * corners in init. On setup it fills the title, three bullets and a button from an
 * UpsellSubscription.
 */
package com.velvaren.empikapp.ui.account.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.velvaren.empikapp.databinding.ItAccountSubscriptionUpsellBinding
import com.velvaren.empikapp.extension.dimen
import com.velvaren.empikapp.extension.inflater
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.setCornerRadius
import com.velvaren.empikapp.remoteconfig.data.UpsellSubscription
import com.velvaren.norlenex.R

class SubscriptionUpsellPremiumView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val viewBinding: ItAccountSubscriptionUpsellBinding = ItAccountSubscriptionUpsellBinding.inflate(
        context.inflater, this, true
    )

    init {
        viewBinding.itemAccountSubscriptionUpsellApostrophe.apply {
            setCornerRadius(this@SubscriptionUpsellPremiumView.dimen(R.dimen.subscription_corner_radius))
        }
    }

    /**
     * A null subscription leaves the views and the click handler untouched, so previously bound
     * content stays.
     */
    fun setup(subscription: UpsellSubscription?, action: (String) -> Unit) = with(viewBinding) {
        subscription?.let {
            itemAccountSubscriptionUpsellTitle.text = it.title
            itemAccountSubscriptionUpsellBullet1.text = it.bullet1
            itemAccountSubscriptionUpsellBullet2.text = it.bullet2
            itemAccountSubscriptionUpsellBullet3.text = it.bullet3
            // The click hands the subscription's url to the caller-supplied action rather than
            // opening it here.
            itemAccountSubscriptionUpsellButton.onClick {
                action(subscription.url)
            }
        }
    }
}
