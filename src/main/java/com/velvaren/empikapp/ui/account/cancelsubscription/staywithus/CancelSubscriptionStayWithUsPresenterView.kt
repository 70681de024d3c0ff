package com.velvaren.empikapp.ui.account.cancelsubscription.staywithus

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.ui.account.cancelsubscription.CancelSubscriptionData
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewItem

/**
 * The stay-with-us screen: what the subscription gives, to stay or go on cancelling.
 */
interface CancelSubscriptionStayWithUsPresenterView : IPresenterView {
    fun showTitle(title: String)
    fun showSubscriptionPerks(items: List<LandingPageViewItem>)
    /**
     * Carries the same data on to the confirmation screen.
     */
    fun openConfirmation(cancelSubscriptionData: CancelSubscriptionData)
    /**
     * Leaves the screen with no cancellation made.
     */
    fun close()
}
