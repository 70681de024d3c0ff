package com.velvaren.empikapp.ui.account.main.usecase

import com.velvaren.empikapp.model.account.AccountDataModel
import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.model.common.UserSession
import io.reactivex.rxjava3.core.Maybe

/**
 * The account data stored for the current user; empty when none is stored.
 */
class StoredAccountDataUseCase(
    private val accountDataStoreManager: AccountDataStoreManager,
    private val userSession: UserSession,
) {
    /**
     * A null from the store completes empty; the user id is read on each subscription, so a user
     * change is picked up.
     */
    fun get(): Maybe<AccountDataModel> = Maybe.fromCallable { accountDataStoreManager.get(userSession.userId) }
}
