/*
 * Builds the account screen's subscription list from offline subscriptions with enabled B2B
 * entries. Entities are ranked by status and type, ties are broken by displayed name, and each is
 * then mapped to one SubscriptionListViewModel variant. During test periods the status text gains
 * a localized period suffix. B2B rows take gradient colors looked up by sub-variant name through
 * the same interactor.
 */
package com.velvaren.empikapp.ui.account.main.usecase

import com.velvaren.subscription.domain.enums.SubscriptionStatusCode
import com.velvaren.empikapp.enums.toSubscriptionStatus
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.ui.account.main.model.SubscriptionListViewModel
import com.velvaren.empikapp.ui.home.modularscreen.usecase.B2BSubscriptionInteractor
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.R

import io.reactivex.rxjava3.core.Maybe

class GetSubscriptionListUseCase(
    private val resourceProvider: ResourceProvider,
    private val b2BSubscriptionInteractor: B2BSubscriptionInteractor,
) {

    /**
     * An empty Maybe from the interactor stays empty; only emitted lists are sorted and mapped.
     */
    fun getSubscriptionList(): Maybe<List<SubscriptionListViewModel>> = b2BSubscriptionInteractor.getOfflineSubscriptionsWithEnabledB2Bs()
        .map {
            // Example: an active B2B ranks 1 and a cancelled Premium ranks 3, so the B2B comes
            // first. Two active Standard rows (both 6) fall back to name order, with null names
            // first.
            it.sortedWith(
                compareBy<SubscriptionEntity> { entity -> sortByOrder(entity) }.thenBy{ it.displayedName }
            ).map { entity -> transformToSubscriptionListViewModel(entity) }
        }

    /**
     * Branch order matters because the type checks run before the INACTIVE check. An inactive
     * Premium, PremiumFree or B2B entity therefore still maps to its type variant. Only other
     * inactive entities become Expired, which carries definitionId instead of subscriptionId and
     * has no status.
     */
    private fun transformToSubscriptionListViewModel(entity: SubscriptionEntity): SubscriptionListViewModel =
        when {
            entity.isPremiumSubscription() -> SubscriptionListViewModel.Premium(
                entity.subscriptionId, entity.displayedName.orEmpty(),
                entity.status.withPeriodSuffix(entity.testPeriod),
                entity.statusCode.toSubscriptionStatus()
            )
            entity.isPremiumFreeSubscription() -> SubscriptionListViewModel.PremiumFree(
                entity.subscriptionId, entity.displayedName.orEmpty(),
                entity.status.withPeriodSuffix(entity.testPeriod),
                entity.statusCode.toSubscriptionStatus()
            )
            entity.isB2BSubscription() -> {
                val subVariant = entity.subscriptionSubVariant
                // A missing sub-variant skips the lookup, and a null lookup result leaves both
                // gradient colors null.
                val b2bSubscription = findB2BSubscription(subVariant?.name)
                SubscriptionListViewModel.B2B(
                    entity.subscriptionId,
                    entity.displayedName.orEmpty(),
                    entity.status.withPeriodSuffix(entity.testPeriod),
                    entity.statusCode.toSubscriptionStatus(),
                    bgStartColor = b2bSubscription?.bgGradientColorStart,
                    bgEndColor = b2bSubscription?.bgGradientColorEnd
                )
            }
            entity.statusCode == SubscriptionStatusCode.INACTIVE -> SubscriptionListViewModel.Expired(
                entity.definitionId,
                entity.displayedName.orEmpty()
            )
            else -> SubscriptionListViewModel.Standard(
                entity.subscriptionId,
                entity.displayedName.orEmpty(),
                entity.status.withPeriodSuffix(entity.testPeriod),
                entity.statusCode.toSubscriptionStatus()
            )
        }

    /**
     * Converts by constant name into the enum that toSubscriptionStatus accepts; enumValueOf
     * throws IllegalArgumentException if that enum has no constant with this name.
     */
    private fun SubscriptionStatusCode.toSubscriptionStatus() = toSubscriptionStatus(enumValueOf(name))

    private fun findB2BSubscription(subscriptionId: String?) =
        subscriptionId?.let(b2BSubscriptionInteractor::getB2BSubscription)

    /**
     * Example: status "Active" with testPeriod true becomes "Active", a space and the
     * subscription_period string; otherwise the status is returned unchanged.
     */
    private fun String.withPeriodSuffix(testPeriod: Boolean) =
        if (testPeriod) {
            "$this ${resourceProvider.getString(R.string.subscription_period)}"
        } else {
            this
        }

    /**
     * Lower ranks sort first and the first matching branch wins, so an active B2B outranks an
     * active Premium. Statuses not listed get 12 and sort last.
     */
    private fun sortByOrder(entity: SubscriptionEntity) = when {
        entity.statusCode == SubscriptionStatusCode.ACTIVE && entity.isB2BSubscription() -> 1
        entity.statusCode == SubscriptionStatusCode.ACTIVE && entity.isPremiumSubscription() -> 2
        entity.statusCode == SubscriptionStatusCode.CANCELLED && entity.isPremiumSubscription() -> 3
        entity.statusCode == SubscriptionStatusCode.ACTIVE && entity.isPremiumFreeSubscription() -> 4
        entity.statusCode == SubscriptionStatusCode.CANCELLED && entity.isPremiumFreeSubscription() -> 5
        entity.statusCode == SubscriptionStatusCode.ACTIVE -> 6
        entity.statusCode == SubscriptionStatusCode.CANCELLED -> 7
        entity.statusCode == SubscriptionStatusCode.PENDING -> 8
        entity.statusCode == SubscriptionStatusCode.FIRST_PAYMENT_REJECTED -> 9
        entity.statusCode == SubscriptionStatusCode.RECURRING_INIT_REJECTED -> 10
        entity.statusCode == SubscriptionStatusCode.INACTIVE -> 11
        else -> 12
    }
}
