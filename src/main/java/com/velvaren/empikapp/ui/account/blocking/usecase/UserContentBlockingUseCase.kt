package com.velvaren.empikapp.ui.account.blocking.usecase

import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase

/**
 * Tells whether the stored account is blocked from content, from its block flag and end date.
 */
class UserContentBlockingUseCase(
    private val storedAccountDataUseCase: StoredAccountDataUseCase,
)
