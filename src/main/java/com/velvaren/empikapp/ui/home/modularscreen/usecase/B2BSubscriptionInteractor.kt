package com.velvaren.empikapp.ui.home.modularscreen.usecase

import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.home.main.HomeTab
import com.velvaren.empikapp.ui.home.modularscreen.data.IB2BSubscriptionShouldShowStoreManager
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.B2BSubscription
import io.reactivex.rxjava3.core.Maybe

/**
 * B2B subscriptions: the user's ongoing ones that the remote configuration enables get their own
 * home tab, with its title and a welcome dialog shown once.
 */
class B2BSubscriptionInteractor(
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    private val b2bSubscriptionShouldShowStoreManager: IB2BSubscriptionShouldShowStoreManager,
) {

    /** The stored subscriptions, without B2B ones whose programme is not enabled. */
    fun getOfflineSubscriptionsWithEnabledB2Bs(): Maybe<List<SubscriptionEntity>> =
        getUserSubscriptionsUseCase.getUserSubscriptions().map { subscriptions ->
            subscriptions.filter { !it.isB2BSubscription() || getSubscription(it.subscriptionSubVariant?.name) != null }
        }

    /** Sub-variants of the user's ongoing, enabled B2B subscriptions. */
    fun loadSubscriptions(): Maybe<List<String>> = getOfflineSubscriptionsWithEnabledB2Bs().map { subscriptions ->
        subscriptions.filter { it.isB2BSubscription() && it.isOngoingSubscription() }
            .mapNotNull { it.subscriptionSubVariant?.name }
            .distinct()
    }

    /**
     * Reads the session's ongoing subscriptions, not the stored list, and ignores whether the
     * programme is enabled in the configuration.
     */
    fun hasSubscription(subVariant: String): Boolean =
        UserSessionHolder.getOngoingUserSubscriptions().any { it.isB2BSubscription() && it.subscriptionSubVariant?.name == subVariant }

    /**
     * Only enabled programmes match, and the first match in the configured list wins. A null
     * variant matches only an entry whose sub-variant is also null.
     */
    fun getSubscription(variant: String?): B2BSubscription? =
        remoteConfigProvider.b2bSubscriptionList.firstOrNull { it.subscriptionSubVariant == variant && it.programEnabled }

    /**
     * Same lookup as getSubscription, but it takes a non-null sub-variant.
     */
    fun getB2BSubscription(subVariant: String): B2BSubscription? = getSubscription(subVariant)

    /**
     * Null when the programme is missing or disabled, or has no tab title.
     */
    fun getSubtitle(subVariant: String): String? = getSubscription(subVariant)?.tabTitle

    /**
     * Null when the tab's sub-variant is null or its programme is not enabled.
     */
    fun getB2bMessage(tab: HomeTab.B2B): String? = getSubscription(tab.subscriptionSubVariant)?.tabBackgroundImage

    /** B2B tabs use the app's own story bar token. */
    fun getStorylyToken(subVariant: String): String? = null

    /** True only the first time it is asked for a sub-variant that has a welcome dialog. */
    fun shouldShowSubscription(variant: String): Boolean =
        (getSubscription(variant) != null && b2bSubscriptionShouldShowStoreManager.shouldShow(variant))
            .also { if (it) b2bSubscriptionShouldShowStoreManager.setShown(variant) }
}
