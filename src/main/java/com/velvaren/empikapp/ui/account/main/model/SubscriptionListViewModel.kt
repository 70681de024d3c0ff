/*
 * Models one entry of a subscription list as a sealed set of seven data classes. A `when` over
 * them can cover every case without an else branch. Premium, PremiumLimited, PremiumFree, Library
 * and Standard carry identical fields and differ only by type. B2B adds two optional background
 * colours, and Expired keeps just a definition id and a title.
 */
package com.velvaren.empikapp.ui.account.main.model

import com.velvaren.empikapp.view.account.SubscriptionStatus

sealed class SubscriptionListViewModel(){
    data class Premium(
        val subscriptionId: Int,
        val title: String,
        val labelText: String,
        val status: SubscriptionStatus,
    ): SubscriptionListViewModel()

    data class PremiumLimited(
        val subscriptionId: Int,
        val title: String,
        val labelText: String,
        val status: SubscriptionStatus,
    ): SubscriptionListViewModel()

    data class PremiumFree(
        val subscriptionId: Int,
        val title: String,
        val labelText: String,
        val status: SubscriptionStatus,
    ): SubscriptionListViewModel()

    data class Library(
        val subscriptionId: Int,
        val title: String,
        val labelText: String,
        val status: SubscriptionStatus,
    ): SubscriptionListViewModel()

    /**
     * Adds background colours kept as strings, where either one may be null independently of the
     * other. Equality and copy include these colours along with the shared fields.
     */
    data class B2B(
        val subscriptionId: Int,
        val title: String,
        val labelText: String,
        val status: SubscriptionStatus,
        val bgStartColor: String?,
        val bgEndColor: String?,
    ): SubscriptionListViewModel()

    /**
     * Holds a definitionId instead of a subscriptionId and has no label or status. Code reading
     * the id or status from a list entry must handle this case on its own.
     */
    data class Expired(
        val definitionId: Int,
        val title: String,
    ): SubscriptionListViewModel()

    data class Standard(
        val subscriptionId: Int,
        val title: String,
        val labelText: String,
        val status: SubscriptionStatus,
    ): SubscriptionListViewModel()
}
