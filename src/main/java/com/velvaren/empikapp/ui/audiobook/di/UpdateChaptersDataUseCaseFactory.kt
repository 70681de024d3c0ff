/*
 * Builds an UpdateChaptersDataUseCase over the offline products store resolved from the scope;
 * AudioBookChapterDownloadUseCaseFactory requests the result.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.ui.chapters.UpdateChaptersDataUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateChaptersDataUseCaseFactory : Function2<Scope, ParametersHolder, UpdateChaptersDataUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateChaptersDataUseCase {
        // A missing store definition makes Koin throw before construction.
        val offlineProductsStoreManager: IOfflineProductsStoreManager = scope.get()
        return UpdateChaptersDataUseCase(offlineProductsStoreManager)
    }
}
