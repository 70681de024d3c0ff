/*
 * Turns remote landing-page configuration and the user's subscriptions into view items.
 * toAvailableSubscriptionViewItem copies one remote subscription entry directly into an
 * available-subscription item. mapSubscriptionsToViewItems chooses, for each user subscription,
 * which remote entry supplies the description and bullet texts. It decides by the limited flag
 * first and the variant second, then passes the choice to createUserSubscriptionViewItem, which
 * takes the name from the subscription and the texts from the config. A missing config or entry
 * never stops an item from being built; its texts are then null.
 */
package com.velvaren.empikapp.ui.landingpage.model

import com.velvaren.empikapp.extension.exhaustive
import com.velvaren.remoteconfig.data.LandingPageRemoteConfig
import com.velvaren.remoteconfig.data.LandingPageSubscriptionRemoteData
import com.velvaren.subscription.domain.enums.SubscriptionVariantDomain
import com.velvaren.subscription.domain.model.SubscriptionDomain

class LandingPageViewItemMapper {
    /**
     * A null entry still yields an item, with an empty name and every other value null; isSelected
     * starts as true for each item.
     */
    fun toAvailableSubscriptionViewItem(
        data: LandingPageSubscriptionRemoteData?
    ): LandingPageViewItem.LandingPageAvailableSubscriptionViewItem {
        return LandingPageViewItem.LandingPageAvailableSubscriptionViewItem(
            definitionId = data?.definitionId,
            name = data?.name ?: "",
            description = data?.subDescription,
            price = data?.price,
            profit1 = data?.bullet1,
            profit2 = data?.bullet2,
            profit3 = data?.bullet3,
            profit3Number = data?.bullet3Number,
            isSelected = true,
            purchaseUrl = data?.purchaseUrl,
            bulletExtra = data?.bulletExtra,
            icon = data?.icon
        )
    }

    /**
     * Returns a new mutable list that keeps the input order and any duplicates. It is empty when
     * the input is null, empty, or has no active or cancelled subscription. Once one subscription
     * passes that check, every subscription is mapped, inactive ones too: for example, an inactive
     * FREE and an active PREMIUM give two items, built from premiumFreeSubscriptionData and
     * premiumSubscriptionData.
     */
    fun mapSubscriptionsToViewItems(
        userSubscriptions: List<SubscriptionDomain>?,
        landingPageConfig: LandingPageRemoteConfig?
    ) = mutableListOf<LandingPageViewItem.LandingPageUserSubscriptionViewItem>().also { list ->
        // Subscriptions are only listed when at least one of them is active or cancelled
        if (userSubscriptions != null && userSubscriptions.isNotEmpty() && userSubscriptions.any { it.isActiveOrCancelled() }) {
            userSubscriptions.forEach { subscriptionDomain ->
                if (subscriptionDomain.isLimited()) {
                    list.add(
                        createUserSubscriptionViewItem(
                            name = subscriptionDomain.subscriptionName,
                            variantDomain = subscriptionDomain.subscriptionVariant,
                            landingPageSubscriptionRemoteData = landingPageConfig?.limitedSubscriptionData
                        )
                    )
                } else {
                    // Used as an expression through exhaustive, so this when must have a branch
                    // for each enum value and a new variant has to be handled here.
                    when (subscriptionDomain.subscriptionVariant) {
                        // UNKNOWN and LIBRARY subscriptions add no item unless they are limited.
                        SubscriptionVariantDomain.UNKNOWN -> Unit
                        SubscriptionVariantDomain.PREMIUM -> list.add(
                            createUserSubscriptionViewItem(
                                name = subscriptionDomain.subscriptionName,
                                variantDomain = subscriptionDomain.subscriptionVariant,
                                landingPageSubscriptionRemoteData = landingPageConfig?.premiumSubscriptionData
                            )
                        )

                        SubscriptionVariantDomain.FREE -> list.add(
                            createUserSubscriptionViewItem(
                                name = subscriptionDomain.subscriptionName,
                                variantDomain = subscriptionDomain.subscriptionVariant,
                                landingPageSubscriptionRemoteData = landingPageConfig?.premiumFreeSubscriptionData
                            )
                        )

                        SubscriptionVariantDomain.STANDARD -> {
                            // STANDARD is split again: subscriptions matching isStandard32 take
                            // egoMusicSubscriptionData and all others take
                            // standardSubscriptionData.
                            if (subscriptionDomain.isStandard32()) {
                                list.add(
                                    createUserSubscriptionViewItem(
                                        name = subscriptionDomain.subscriptionName,
                                        variantDomain = subscriptionDomain.subscriptionVariant,
                                        landingPageSubscriptionRemoteData = landingPageConfig?.egoMusicSubscriptionData
                                    )
                                )
                            } else {
                                list.add(
                                    createUserSubscriptionViewItem(
                                        name = subscriptionDomain.subscriptionName,
                                        variantDomain = subscriptionDomain.subscriptionVariant,
                                        landingPageSubscriptionRemoteData = landingPageConfig?.standardSubscriptionData
                                    )
                                )
                            }
                        }

                        SubscriptionVariantDomain.LIBRARY -> Unit
                        SubscriptionVariantDomain.B2B -> list.add(
                            createUserSubscriptionViewItem(
                                name = subscriptionDomain.subscriptionName,
                                variantDomain = subscriptionDomain.subscriptionVariant,
                                landingPageSubscriptionRemoteData = landingPageConfig?.b2BSubscriptionData
                            )
                        )
                    }.exhaustive
                }
            }
        }
    }

    /**
     * A null name becomes an empty string because the view item needs a non-null name; a null
     * remote entry leaves the description and all bullets null.
     */
    private fun createUserSubscriptionViewItem(
        name: String?,
        variantDomain: SubscriptionVariantDomain,
        landingPageSubscriptionRemoteData: LandingPageSubscriptionRemoteData?
    ): LandingPageViewItem.LandingPageUserSubscriptionViewItem =
        LandingPageViewItem.LandingPageUserSubscriptionViewItem(
            name = name ?: "",
            description = landingPageSubscriptionRemoteData?.subDescription,
            profit1 = landingPageSubscriptionRemoteData?.bullet1,
            profit2 = landingPageSubscriptionRemoteData?.bullet2,
            profit3 = landingPageSubscriptionRemoteData?.bullet3,
            profit3Number = landingPageSubscriptionRemoteData?.bullet3Number,
            subsccriptionVariantDomain = variantDomain
        )
}
