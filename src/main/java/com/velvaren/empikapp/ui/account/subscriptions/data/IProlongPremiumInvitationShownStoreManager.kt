/*
 * Contract for a store of a Long timestamp that decides whether the premium prolong invitation is
 * due and records when it was shown.
 */
package com.velvaren.empikapp.ui.account.subscriptions.data

import com.velvaren.empikapp.mvp.IStoreManager

interface IProlongPremiumInvitationShownStoreManager : IStoreManager<Long> {

    fun shouldShow(prolongPremiumInvitationDaysFrequency: Int): Boolean

    fun markShown()

}
