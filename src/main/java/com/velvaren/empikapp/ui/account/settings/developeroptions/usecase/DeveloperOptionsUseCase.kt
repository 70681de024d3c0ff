package com.velvaren.empikapp.ui.account.settings.developeroptions.usecase

import com.velvaren.empikapp.ui.account.settings.data.developeroptions.IDeveloperOptionsStoreManager
import io.reactivex.rxjava3.core.Single

/**
 * The developer options that the rest of the app reads.
 */
class DeveloperOptionsUseCase(private val developerOptionsStoreManager: IDeveloperOptionsStoreManager) {

    /**
     * The stored flag is read on each subscription, not when the Single is made.
     */
    fun isStorylyTestTokenEnabled(): Single<Boolean> = Single.fromCallable { developerOptionsStoreManager.isStorylyTest() }
}
