/*
 * A dialog confirm callback: when invoked, it passes the stored product id to the player
 * presenter's onBuySubscriptionConfirmed.
 */
package com.velvaren.empikapp.ui.audiobook

internal class BuySubscriptionConfirmAction(
    private val activity: AudioBookPlayerActivity,
    private val productId: String
) : () -> Unit {
    override operator fun invoke() {
        activity.presenter.onBuySubscriptionConfirmed(productId)
    }
}
