/*
 * Stores one user's subscription as a Room row in the "subscriptions" table. The secondary
 * constructor builds a row from a network SubscriptionDto and fills in defaults where the DTO has
 * nulls. The predicate methods sort a stored row by its variant, sub-variant, type or status code,
 * so callers can branch without comparing enums themselves.
 */
package com.velvaren.empikapp.model.subscriptions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionDto
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionSubVariant
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant
import com.velvaren.empikapp.ui.common.data.BaseUserEntity
import com.velvaren.subscription.domain.enums.SubscriptionStatusCode
import com.velvaren.subscription.domain.enums.SubscriptionType
import com.velvaren.subscription.domain.enums.isActive
import com.velvaren.subscription.domain.enums.isActiveOrCancelled
import com.velvaren.subscription.domain.enums.isInactive

/**
 * Count fields use -1 when no value is known, while usableCreditsCount and consumedCreditsCount
 * have no default and must be passed. userId overrides the property declared by BaseUserEntity.
 */
@Entity(tableName = SubscriptionEntity.TABLE_NAME)
data class SubscriptionEntity(
    var subscriptionId: Int = -1,
    var displayedName: String? = null,
    var subscriptionType: SubscriptionType,
    @ColumnInfo
    val subscriptionVariant: SubscriptionVariant,
    var creditsCount: Int = -1,
    var nextCredits: Long = 0,
    var nextCreditsCount: Int = -1,
    var nextPaymentAmount: String? = null,
    var productsOfflineValidity: String? = null,
    var validDate: String? = null,
    var nextPaymentDate: String? = null,
    val status: String = "",
    val statusCode: SubscriptionStatusCode = SubscriptionStatusCode.INACTIVE,
    val problemTip: String = "",
    val testPeriod: Boolean = false,
    val cancellable: Boolean = false,
    val bundledSubscription: Boolean = false,
    val definitionId: Int = -1,
    val subscriptionSubVariant: SubscriptionSubVariant? = null,
    val canBeDeactivatedByUser: Boolean = true,
    val usableCreditsCount: Int,
    val consumedCreditsCount: Int,
    val source: String = "",
    override var userId: String
) : BaseUserEntity() {

    companion object {
        const val TABLE_NAME = "subscriptions"
    }

    @Ignore
    constructor(dto: SubscriptionDto, userId: String) : this(
        subscriptionId = dto.subscriptionId,
        displayedName = dto.displayedName,
        subscriptionType = SubscriptionType.fromString(dto.subscriptionType),
        subscriptionVariant = dto.subscriptionVariant,
        creditsCount = dto.creditsCount ?: -1,
        nextCredits = dto.nextCredits?.toLong() ?: 0,
        nextCreditsCount = dto.nextCreditsCount ?: -1,
        nextPaymentAmount = dto.nextPaymentAmount,
        productsOfflineValidity = dto.productsOfflineValidity,
        validDate = dto.validDate,
        nextPaymentDate = dto.nextPaymentDate,
        status = dto.status,
        statusCode = SubscriptionStatusCode.valueOf(dto.statusCode.name),
        problemTip = dto.problemTip,
        testPeriod = dto.testPeriod,
        cancellable = dto.cancellable,
        bundledSubscription = dto.bundledSubscription,
        definitionId = dto.definitionId,
        subscriptionSubVariant = SubscriptionSubVariant.from(dto.subscriptionVariant, dto.subscriptionSubVariant),
        canBeDeactivatedByUser = dto.canBeDeactivatedByUser ?: true,
        usableCreditsCount = dto.usableCreditsCount ?: 0,
        consumedCreditsCount = dto.consumedCreditsCount ?: 0,
        source = dto.source.toString(),
        userId = userId
    )

    fun isB2BSubscription() = subscriptionVariant == SubscriptionVariant.B2B

    fun isLibrarySubscription() = subscriptionVariant == SubscriptionVariant.LIBRARY

    /**
     * Reads the sub-variant, which stays null if the DTO gave none, so a null gives false.
     */
    fun isPremiumSubscription() = subscriptionSubVariant == SubscriptionSubVariant.Premium

    /**
     * Both conditions must hold: a LIMITED subscription with any other variant returns false.
     */
    fun isPremiumLimitedSubscription() =
        subscriptionType == SubscriptionType.LIMITED && subscriptionVariant == SubscriptionVariant.BUNDLABLE

    /**
     * Checks the type only, so it is also true for every row that isPremiumLimitedSubscription
     * accepts.
     */
    fun isLimitedNonPremiumSubscription() =
        subscriptionType == SubscriptionType.LIMITED

    fun isPremiumFreeSubscription() = subscriptionVariant == SubscriptionVariant.FREE

    fun isActiveSubscription() = statusCode.isActive()

    fun isInactive() = statusCode.isInactive()

    /**
     * Unlike isActiveSubscription, this uses a wider status check that also covers cancelled
     * codes.
     */
    fun isOngoingSubscription() = statusCode.isActiveOrCancelled()

    /**
     * Needs an active status code and the STANDARD variant, so an active B2B row returns false.
     */
    fun isActiveStandardSubscription() = isActiveSubscription() && subscriptionVariant == SubscriptionVariant.STANDARD

}
