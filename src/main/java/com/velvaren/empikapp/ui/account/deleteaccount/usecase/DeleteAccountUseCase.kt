/*
 * Exposes account deletion as one call that passes straight through to the account repository and
 * returns its Maybe unchanged.
 */
package com.velvaren.empikapp.ui.account.deleteaccount.usecase

import androidx.compose.runtime.internal.StabilityInferred

import com.velvaren.empikapp.ui.account.main.repository.AccountRepository

import io.reactivex.rxjava3.core.Maybe

@StabilityInferred(parameters = 0)
class DeleteAccountUseCase(
    private val repository: AccountRepository
) {
    fun deleteAccount(): Maybe<*> = repository.deleteAccount()
}
