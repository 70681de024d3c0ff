/*
 * Builds the user's initial data from an InitialDataDto. fromDto reads the first module of the
 * subscription and account sections, tagging each with the given user id, and copies the storyly
 * labels into a set. An absent or empty section becomes null. userId falls back to a fixed guest
 * id when there is no account data.
 */
package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.extension.logException
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.empikapp.net.dto.account.InitialDataDto
import com.velvaren.empikapp.ui.login.LoginState

data class InitialDataModel(
    val userSubscriptions: List<SubscriptionEntity>?,
    val userAccountData: AccountDataEntity?,
    val storylyLabels: Set<String>? = emptySet()
) {
    companion object {
        private const val DEFAULT_PORTAL_USER_ID = "guest"

        /**
         * Only the first subscription module is read, and a missing or empty module list gives
         * null rather than an empty list.
         */
        private fun getSubscriptionData(initialDataDto: InitialDataDto, portalUserId: String): List<SubscriptionEntity>? =
            initialDataDto.subscriptionData?.modules?.takeIf { it.isNotEmpty() }?.get(0)?.subscriptions?.map { SubscriptionEntity(it, portalUserId) }

        private fun getAccountData(
            initialDataDto: InitialDataDto,
            portalUserId: String
        ) = initialDataDto.accountData?.modules?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            AccountDataEntity(
                it,
                initialDataDto.premiumAnnexationData,
                initialDataDto.userBlockedData,
                portalUserId
            )
        } ?: run {
            // When the user is not logged in, the null account data is returned without being
            // logged.
            if (LoginState.isLoggedIn()) {
                logException(Exception("Account data is null (${initialDataDto.accountData == null}) or empty"))
            }
            null
        }

        private fun getStorylySegmentationData(initialDataDto: InitialDataDto): Set<String>?
                = initialDataDto.additionalData?.storylyLabels?.toSet()

        fun fromDto(initialDataDto: InitialDataDto, userId: String): InitialDataModel = InitialDataModel(
            getSubscriptionData(initialDataDto, userId),
            getAccountData(initialDataDto, userId),
            getStorylySegmentationData(initialDataDto)
        )
    }
    /**
     * This is derived from the account entity, so a null userAccountData yields "guest".
     */
    val userId: String = userAccountData?.portalUserId ?: DEFAULT_PORTAL_USER_ID
}
