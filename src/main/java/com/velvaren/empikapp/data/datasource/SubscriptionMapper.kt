/*
 * Converts subscription records from two origins, the network DTO and the locally stored entity,
 * into the one SubscriptionDomain model. Both public methods share the private translators for
 * variant and source. The status code translator is used only on the DTO path, because the entity
 * already holds the domain status and type. The paths differ in their defaults: the DTO path fixes
 * nextCredits at zero and treats a missing canBeDeactivatedByUser as true, while the entity path
 * turns a null displayed name into an empty string. On both paths credits info is built only for
 * LIMITED subscriptions.
 */
package com.velvaren.empikapp.data.datasource

import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionDto
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionSource
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionStatusCodeDto
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant
import com.velvaren.subscription.domain.enums.SubscriptionSourceDomain
import com.velvaren.subscription.domain.enums.SubscriptionStatusCode
import com.velvaren.subscription.domain.enums.SubscriptionType
import com.velvaren.subscription.domain.enums.SubscriptionVariantDomain
import com.velvaren.subscription.domain.model.CreditsInfo
import com.velvaren.subscription.domain.model.SubscriptionDomain

/**
 * Holds no state, so one instance can serve any number of callers and both mapping directions.
 */
class SubscriptionMapper {

    /**
     * Maps each DTO status to the domain status of the same name. The when has no else branch, so
     * adding a DTO constant stops compilation here until it is mapped.
     */
    private fun toStatusCode(dto: SubscriptionStatusCodeDto): SubscriptionStatusCode = when (dto) {
        SubscriptionStatusCodeDto.ACTIVE -> SubscriptionStatusCode.ACTIVE
        SubscriptionStatusCodeDto.INACTIVE -> SubscriptionStatusCode.INACTIVE
        SubscriptionStatusCodeDto.PENDING -> SubscriptionStatusCode.PENDING
        SubscriptionStatusCodeDto.CANCELLED -> SubscriptionStatusCode.CANCELLED
        SubscriptionStatusCodeDto.RECURRING_INIT_REJECTED -> SubscriptionStatusCode.RECURRING_INIT_REJECTED
        SubscriptionStatusCodeDto.FIRST_PAYMENT_REJECTED -> SubscriptionStatusCode.FIRST_PAYMENT_REJECTED
    }

    /**
     * Only GOOGLE and ECOM are carried over by name. Any other source becomes UNKNOWN instead of
     * failing.
     */
    private fun toSourceDomain(source: SubscriptionSource): SubscriptionSourceDomain =
        when (source) {
            SubscriptionSource.GOOGLE -> SubscriptionSourceDomain.GOOGLE
            SubscriptionSource.ECOM -> SubscriptionSourceDomain.ECOM
            else -> SubscriptionSourceDomain.UNKNOWN
        }

    /**
     * BUNDLABLE is the only value whose domain name differs: it becomes PREMIUM. Any value not
     * listed becomes UNKNOWN.
     */
    private fun toVariantDomain(variant: SubscriptionVariant): SubscriptionVariantDomain =
        when (variant) {
            SubscriptionVariant.FREE -> SubscriptionVariantDomain.FREE
            SubscriptionVariant.STANDARD -> SubscriptionVariantDomain.STANDARD
            SubscriptionVariant.BUNDLABLE -> SubscriptionVariantDomain.PREMIUM
            SubscriptionVariant.B2B -> SubscriptionVariantDomain.B2B
            SubscriptionVariant.LIBRARY -> SubscriptionVariantDomain.LIBRARY
            else -> SubscriptionVariantDomain.UNKNOWN
        }

    /**
     * Builds the domain model from a server DTO. nextCredits is always 0 here, unlike the entity
     * path. A null canBeDeactivatedByUser counts as true. The type string is parsed once for
     * subscriptionType and again for the credits check. Example: a LIMITED DTO with a null usable
     * count and 5 consumed gives CreditsInfo(0, 5), while any other type gives null creditsInfo.
     */
    fun toDomain(dto: SubscriptionDto): SubscriptionDomain =
        SubscriptionDomain(
            subscriptionId = dto.subscriptionId,
            definitionId = dto.definitionId,
            subscriptionName = dto.displayedName,
            subscriptionSubVariantName = dto.subscriptionSubVariant,
            subscriptionType = SubscriptionType.fromString(dto.subscriptionType),
            subscriptionVariant = toVariantDomain(dto.subscriptionVariant),
            statusCode = toStatusCode(dto.statusCode),
            statusLabel = dto.status,
            validDate = dto.validDate,
            nextPaymentDate = dto.nextPaymentDate,
            nextCredits = 0L,
            nextPaymentAmount = dto.nextPaymentAmount,
            canBeDeactivatedByUser = dto.canBeDeactivatedByUser ?: true,
            isCancellable = dto.cancellable,
            isTestPeriod = dto.testPeriod,
            problemTip = dto.problemTip,
            creditsInfo = if (SubscriptionType.fromString(dto.subscriptionType) == SubscriptionType.LIMITED)
                CreditsInfo(dto.usableCreditsCount ?: 0, dto.consumedCreditsCount ?: 0) else null,
            source = toSourceDomain(dto.source)
        )

    /**
     * Builds the domain model from a stored row. Status code and subscription type are copied as
     * they are, since the entity already holds domain values. The stored source text passes
     * through SubscriptionSource.from and then toSourceDomain, so unrecognised text ends as
     * UNKNOWN. The sub-variant name is the enum constant's name, or null when there is none. For
     * LIMITED rows the stored credit counts are used without defaults.
     */
    fun entityToDomain(subscriptionEntity: SubscriptionEntity) =
        SubscriptionDomain(
            subscriptionId = subscriptionEntity.subscriptionId,
            definitionId = subscriptionEntity.definitionId,
            subscriptionName = subscriptionEntity.displayedName ?: "",
            subscriptionSubVariantName = subscriptionEntity.subscriptionSubVariant?.name,
            statusCode = subscriptionEntity.statusCode,
            statusLabel = subscriptionEntity.status,
            subscriptionVariant = toVariantDomain(subscriptionEntity.subscriptionVariant),
            isTestPeriod = subscriptionEntity.testPeriod,
            nextCredits = subscriptionEntity.nextCredits,
            subscriptionType = subscriptionEntity.subscriptionType,
            validDate = subscriptionEntity.validDate,
            nextPaymentDate = subscriptionEntity.nextPaymentDate,
            nextPaymentAmount = subscriptionEntity.nextPaymentAmount,
            canBeDeactivatedByUser = subscriptionEntity.canBeDeactivatedByUser,
            isCancellable = subscriptionEntity.cancellable,
            problemTip = subscriptionEntity.problemTip,
            creditsInfo = if (subscriptionEntity.subscriptionType == SubscriptionType.LIMITED)
                CreditsInfo(subscriptionEntity.usableCreditsCount, subscriptionEntity.consumedCreditsCount) else null,
            source = toSourceDomain(SubscriptionSource.from(subscriptionEntity.source))
        )
}
