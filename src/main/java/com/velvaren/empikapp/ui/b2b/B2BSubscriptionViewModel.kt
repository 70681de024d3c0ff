/*
 * Backs the B2B subscription dialog with a state that is fixed at construction. That state holds
 * the subscription and its expiry date, formatted from the matching ongoing subscription in the
 * user session. The only intent, DialogShown, records the subscription's sub-variant through the
 * store manager and leaves the state unchanged.
 */
package com.velvaren.empikapp.ui.b2b

import com.velvaren.empikapp.extension.exhaustive
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.b2b.model.B2BSubscriptionIntent
import com.velvaren.empikapp.ui.b2b.model.B2BSubscriptionViewEffect
import com.velvaren.empikapp.ui.b2b.model.B2BSubscriptionViewState
import com.velvaren.empikapp.ui.home.modularscreen.data.IB2BSubscriptionShouldShowStoreManager
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.emptyString
import com.velvaren.remoteconfig.data.B2BSubscription
import io.reactivex.rxjava3.disposables.CompositeDisposable

class B2BSubscriptionViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val subscription: B2BSubscription?,
    private val b2BSubscriptionShouldShowStoreManager: IB2BSubscriptionShouldShowStoreManager,
    private val userSession: UserSession,
) : BaseViewModel<B2BSubscriptionViewState, B2BSubscriptionViewEffect, B2BSubscriptionIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * This is built once while the object is constructed, so the date reflects the user session at
     * that moment.
     */
    private val initialViewState = B2BSubscriptionViewState(
        subscription = subscription,
        endDate = resolveExpiryDate(),
    )

    override fun reduce(
        oldState: B2BSubscriptionViewState,
        intent: B2BSubscriptionIntent
    ) {
        when (intent) {
            is B2BSubscriptionIntent.DialogShown -> subscription?.let {
                b2BSubscriptionShouldShowStoreManager.setShown(it.subscriptionSubVariant)
            }
        }.exhaustive
    }

    override fun createInitialState(): B2BSubscriptionViewState = initialViewState

    /**
     * This picks the first ongoing subscription that is B2B and whose sub-variant name equals the
     * configured sub-variant string. Its validDate is parsed with toLong and then formatted. Any
     * exception, such as a non-numeric validDate, gives an empty string.
     */
    private fun resolveExpiryDate(): String = try {
        if (subscription != null) {
            val endDate = userSession.ongoingUserSubscriptions.firstOrNull { domainSubscription ->
                domainSubscription.isB2BSubscription() && domainSubscription.subscriptionSubVariant?.name == subscription.subscriptionSubVariant
            }?.validDate

            if (endDate != null) {
                Formatter.formatDate(endDate.toLong())
            } else {
                emptyString()
            }
        } else {
            emptyString()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emptyString()
    }
}
