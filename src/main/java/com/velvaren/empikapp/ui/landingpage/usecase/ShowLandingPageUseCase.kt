package com.velvaren.empikapp.ui.landingpage.usecase

import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.ui.account.main.usecase.GetAllAccountDataUseCase
import io.reactivex.rxjava3.core.Maybe

/**
 * Whether the bottom bar offers the premium landing page: when the store's subscriptions are not
 * offered instead, to guests and to users without an ongoing premium subscription.
 */
class ShowLandingPageUseCase(
    private val getAllAccountDataUseCase: GetAllAccountDataUseCase,
    private val googlePlayBillingAvailableStoreManager: IGooglePlayBillingAvailableStoreManager,
) {
    /**
     * Order matters: store billing overrides everything, even for guests. Only logged-in users
     * trigger the account request, and a cancelled premium subscription still counts as having
     * one.
     */
    fun execute(isLoggedIn: Boolean): Maybe<Boolean> = when {
        googlePlayBillingAvailableStoreManager.isAvailable() -> Maybe.just(false)
        !isLoggedIn -> Maybe.just(true)
        else -> getAllAccountDataUseCase.execute()
            .map { data -> data.subscriptionsList.none { it.isPremium() && it.isActiveOrCancelled() } }
    }
}
