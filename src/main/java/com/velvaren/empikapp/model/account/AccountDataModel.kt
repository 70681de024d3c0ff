/*
 * Holds one user's account fields together with the user id. The secondary constructor builds it
 * from the stored entity, copying each field in order.
 */
package com.velvaren.empikapp.model.account

/**
 * The stored account row of one user, as the screens read it.
 */
data class AccountDataModel(
    val name: String,
    val email: String,
    val portalUserId: String,
    val premiumAnnexationCanExtendSubscription: Boolean,
    val premiumAnnexationDaysLeft: Int,
    val premiumAnnexationWebViewFullUrl: String,
    val premiumAnnexationFullUrl: String,
    val isUserBlocked: Boolean,
    val userBlockEndDate: String,
    val userId: String,
) {
    /**
     * The user id comes from the caller and is not read from the entity, so the model carries
     * whatever id the caller passes.
     */
    constructor(entity: AccountDataEntity, userId: String) : this(
        entity.name,
        entity.email,
        entity.portalUserId,
        entity.premiumAnnexationCanExtendSubscription,
        entity.premiumAnnexationDaysLeft,
        entity.premiumAnnexationWebViewFullUrl,
        entity.premiumAnnexationFullUrl,
        entity.isUserBlocked,
        entity.userBlockEndDate,
        userId
    )
}
