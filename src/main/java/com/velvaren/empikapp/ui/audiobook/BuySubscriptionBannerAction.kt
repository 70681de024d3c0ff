/*
 * A banner click action. It logs the banner for the product, then shows a confirmation dialog
 * whose confirm callback, a BuySubscriptionConfirmAction, passes the product id to the player
 * presenter.
 */
package com.velvaren.empikapp.ui.audiobook

import com.velvaren.empikapp.R
import com.velvaren.norlenex.design.views.ConfirmDialog

internal class BuySubscriptionBannerAction : () -> Unit {

    /**
     * Both lateinit properties must be set before invoke, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: AudioBookPlayerActivity
    lateinit var productId: String

    override operator fun invoke() {
        activity.analyticsHelper.logPlayerBanner(productId)
        ConfirmDialog.createWithIconDefaults(
            activity.getString(R.string.F9),
            activity.getString(R.string.E9),
            activity.getString(R.string.D9),
            activity.getString(R.string.Y0)
        ).withConfirmCallback(BuySubscriptionConfirmAction(activity, productId))
            .show(activity.supportFragmentManager, "BUY_SUBSCRIPTION_DIALOG_TAG")
    }
}
