/*
 * Builds the landing page's subscription rows. Guests get the offers mapped from the remote
 * landing page config. For a signed-in user the subscription list is fetched, mapped together with
 * that config, and zipped with the same offer list into a pair.
 */
package com.velvaren.empikapp.ui.common.usecase

import com.velvaren.empikapp.ui.account.subscriptions.usecase.GetSubscriptionListUseCase
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewItem
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewItemMapper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.core.Single

/**
 * The subscription offers of the landing page from the remote configuration and, for a signed-in
 * user, the subscriptions they hold.
 */
class LandingPageSubscriptionsUseCase(
    private val getSubscriptionListUseCase: GetSubscriptionListUseCase,
    private val landingPageViewItemMapper: LandingPageViewItemMapper,
    private val remoteConfigProvider: IRemoteConfigProvider,
) {
    /**
     * fromCallable reads the config on each subscription, so a refreshed remote config shows up on
     * the next call.
     */
    fun guestSubscriptions(): Single<List<LandingPageViewItem.LandingPageAvailableSubscriptionViewItem>> =
        Single.fromCallable {
            // A missing config or a missing offer list gives an empty list, not an error.
            remoteConfigProvider.landingPageConfig?.availableSubscriptions.orEmpty()
                .map(landingPageViewItemMapper::toAvailableSubscriptionViewItem)
        }

    /** The user's subscriptions first, then the offers. */
    fun loggedUserSubscriptions(): Single<Pair<List<LandingPageViewItem.LandingPageUserSubscriptionViewItem>,
            List<LandingPageViewItem.LandingPageAvailableSubscriptionViewItem>>> =
        getSubscriptionListUseCase.getSubscriptionList()
            .defaultIfEmpty(emptyList())
            .map { landingPageViewItemMapper.mapSubscriptionsToViewItems(it, remoteConfigProvider.landingPageConfig) }
            .zipWith(guestSubscriptions()) { userSubscriptions, offers -> userSubscriptions.toList() to offers }
}
