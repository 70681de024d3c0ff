/*
 * Decides whether the premium-prolongation invitation is shown and, if so, builds its display data
 * from the stored account and remote config. getInvitationData checks the remote config switch
 * first, then the dismissal store. Any negative outcome yields a hidden invitation. The positive
 * path reads the stored account and maps it into ProlongPremiumInvitationData, with fallbacks for
 * missing values.
 */
package com.velvaren.empikapp.ui.account.subscriptions.usecase

import com.velvaren.empikapp.model.account.AccountDataModel
import com.velvaren.empikapp.remoteconfig.IRemoteConfigProvider
import com.velvaren.empikapp.remoteconfig.data.PremiumSubscriptionProlongInvitationValue
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.account.subscriptions.data.IProlongPremiumInvitationShownStoreManager
import com.velvaren.empikapp.ui.account.subscriptions.data.ProlongPremiumInvitationData
import io.reactivex.rxjava3.core.Maybe

@Suppress("ReturnCount")
class GetProlongPremiumInvitationDataUseCase(
    private val storedAccountDataUseCase: StoredAccountDataUseCase,
    private val prolongPremiumInvitationShownStoreManager: IProlongPremiumInvitationShownStoreManager,
    private val remoteConfigProvider: IRemoteConfigProvider
) {

    private companion object {
        /**
         * Days-left fallback used when the account has no premiumAnnexationDaysLeft value.
         */
        private const val DEFAULT_VALUE = -1
        private const val EMPTY_STRING = ""
    }

    /**
     * forceShow skips only the dismissal check, so a missing or disabled remote config still hides
     * the invitation. Example: config enabled, recently dismissed and forceShow false gives the
     * hidden result without reading the account store.
     */
    fun getInvitationData(forceShow: Boolean = false): Maybe<ProlongPremiumInvitationData> {
        val premiumInvitation = remoteConfigProvider.premiumInvitation

        return if (premiumInvitation != null && premiumInvitation.invitationEnabled) {
            if (forceShow.not() && prolongPremiumInvitationShownStoreManager.shouldShow(premiumInvitation.dismissDays).not()) {
                getHideInvitationData()
            } else {
                // If the stored account emits nothing, no invitation data is emitted either, not
                // even the hidden variant.
                storedAccountDataUseCase.get()
                    .flatMap {
                        deferInvitationData(premiumInvitation, it)
                    }
            }
        } else {
            getHideInvitationData()
        }
    }

    private fun deferInvitationData(
        value: PremiumSubscriptionProlongInvitationValue,
        userAccountData: AccountDataModel
    ): Maybe<ProlongPremiumInvitationData> {
        // defer makes buildInvitationData run when the inner Maybe is subscribed rather than when
        // it is created.
        return Maybe.defer { justInvitationData(userAccountData, value) }
    }

    private fun justInvitationData(
        userAccountData: AccountDataModel,
        value: PremiumSubscriptionProlongInvitationValue
    ): Maybe<ProlongPremiumInvitationData> {
        return Maybe.just(buildInvitationData(userAccountData, value))
    }

    private fun buildInvitationData(
        model: AccountDataModel,
        value: PremiumSubscriptionProlongInvitationValue
    ): ProlongPremiumInvitationData {
        // Nullable account fields fall back to -1 days and empty URLs. The three layout pairs copy
        // the home, library and subscription texts from remote config unchanged.
        val daysLeft = model.premiumAnnexationDaysLeft
        val premiumWebViewFullUrl = model.premiumAnnexationWebViewFullUrl
        val premiumAnnexationFullUrl = model.premiumAnnexationFullUrl

        return ProlongPremiumInvitationData(
            model.premiumAnnexationCanExtendSubscription,
            value.openInExternalBrowser,
            daysLeft ?: DEFAULT_VALUE,
            premiumWebViewFullUrl ?: EMPTY_STRING,
            premiumAnnexationFullUrl ?: EMPTY_STRING,
            ProlongPremiumInvitationData.PremiumInvitationLayoutData(
                value.home.description,
                value.home.buttonTitle
            ),
            ProlongPremiumInvitationData.PremiumInvitationLayoutData(
                value.library.description,
                value.library.buttonTitle
            ),
            ProlongPremiumInvitationData.PremiumInvitationLayoutData(
                value.subscription.description,
                value.subscription.buttonTitle
            )
        )
    }

    /**
     * Passes only a false first argument and leaves every other field at the data class defaults.
     */
    private fun getHideInvitationData(): Maybe<ProlongPremiumInvitationData> {
        return Maybe.just(
            ProlongPremiumInvitationData(false)
        )
    }
}
