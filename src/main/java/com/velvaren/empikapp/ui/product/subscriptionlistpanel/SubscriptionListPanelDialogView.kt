/*
 * Declares the calls a subscription list panel presenter makes on its dialog: closing it, opening
 * a home page with an optional auth token, showing an error, showing the subscription list with a
 * one-name or many-name header, styling the title, and showing the audiobook and ebook
 * availability notes.
 */
package com.velvaren.empikapp.ui.product.subscriptionlistpanel

import com.velvaren.empikapp.model.product.SubscriptionAvailabilityModel
import com.velvaren.empikapp.mvp.IPresenterView

/**
 * What the subscription list panel presenter drives.
 */
interface SubscriptionListPanelDialogView : IPresenterView {
    fun closeDialog()
    fun openHomePage(url: String, authToken: String?)
    fun showError()
    fun showSubscriptions(subscriptions: List<SubscriptionAvailabilityModel>)
    fun showMultipleSubscriptionsHeader(names: List<String>)
    fun showSingleSubscriptionHeader(name: String)
    fun applyTitleStyle()
    fun showAudiobookAvailabilityInfo(hasNoSubscription: Boolean)
    fun showEbookAvailabilityInfo(hasNoSubscription: Boolean)
}
