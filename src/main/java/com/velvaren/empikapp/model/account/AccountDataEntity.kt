/*
 * Room entity storing one row of account data. It is built directly or from network DTOs, and
 * nullable DTO fields are mapped onto defaults so every column is non-null.
 */
package com.velvaren.empikapp.model.account

import androidx.room.Entity
import androidx.room.Ignore
import com.velvaren.empikapp.net.dto.account.MainAccountModuleDto
import com.velvaren.empikapp.net.dto.subscriptions.PremiumSubscriptionAnnexationDto
import com.velvaren.empikapp.ui.account.blocking.data.UserBlockDto
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * The table name comes from a compile-time constant, which the annotation requires.
 */
@Entity(tableName = AccountDataEntity.TABLE_NAME)
data class AccountDataEntity(
    val name: String,
    val email: String,
    val portalUserId: String,
    val premiumAnnexationCanExtendSubscription: Boolean,
    val premiumAnnexationDaysLeft: Int = -1,
    val premiumAnnexationWebViewFullUrl: String = "",
    val premiumAnnexationFullUrl: String = "",
    val isUserBlocked: Boolean,
    val userBlockEndDate: String = "",
    override var userId: String
) : BaseUserEntity() {

    @Ignore
    constructor(
        mainAccountModuleDto: MainAccountModuleDto,
        premiumAnnexationDto: PremiumSubscriptionAnnexationDto?,
        userBlockDto: UserBlockDto?,
        userId: String
    ) : this(
        name = mainAccountModuleDto.name ?: "",
        email = mainAccountModuleDto.email,
        portalUserId = mainAccountModuleDto.userId ?: "",
        premiumAnnexationCanExtendSubscription = premiumAnnexationDto?.canExtend ?: false,
        premiumAnnexationDaysLeft = premiumAnnexationDto?.subscriptionDaysLeft ?: -1,
        premiumAnnexationWebViewFullUrl = premiumAnnexationDto?.webViewFullUrl ?: "",
        premiumAnnexationFullUrl = premiumAnnexationDto?.wwwFullUrl ?: "",
        isUserBlocked = userBlockDto?.blocked ?: false,
        userBlockEndDate = userBlockDto?.blockEndDate ?: "",
        userId = userId
    )

    companion object {
        const val TABLE_NAME = "account_data"
    }
}
