/*
 * Chains the server-side deletion into the local logout for the delete-account screen.
 */
package com.velvaren.empikapp.ui.account.deleteaccount

import com.velvaren.empikapp.ui.account.deleteaccount.usecase.DeleteAccountUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.norlenex.deleteaccount.IDeleteAccountConnector
import io.reactivex.rxjava3.core.Maybe

/**
 * Removes the account on the server, then ends the session on the device.
 */
class DeleteAccountConnector(
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val logoutUseCase: LogoutUseCase,
) : IDeleteAccountConnector {
    /**
     * The delete result is dropped and an empty result becomes Unit, so logout runs whether the
     * delete emits or completes empty. A delete error skips logout.
     */
    override fun deleteAccount(): Maybe<Unit> = deleteAccountUseCase.deleteAccount()
        .map { }
        .switchIfEmpty(Maybe.just(Unit))
        .flatMap { logoutUseCase.logout() }
}
