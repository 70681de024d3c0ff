/*
 * Assembles an AudioBookChapterDownloadUseCase by resolving five collaborators from the Koin scope
 * it is invoked with, and it ignores the ParametersHolder.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.chapters.UpdateChaptersDataUseCase
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.product.usecase.AudioBookChapterDownloadUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AudioBookChapterDownloadUseCaseFactory : Function2<Scope, ParametersHolder, AudioBookChapterDownloadUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AudioBookChapterDownloadUseCase {
        // Each lookup takes its type from the local's declared type. DownloadProductUseCase and
        // UpdateChaptersDataUseCase come from their own factories in this package, and any type
        // without a definition makes Koin throw rather than return null.
        val downloadProductUseCase: DownloadProductUseCase = scope.get()
        val productsManager: IOfflineProductsManager = scope.get()
        val updateChaptersDataUseCase: UpdateChaptersDataUseCase = scope.get()
        val productsStoreManager: IOfflineProductsStoreManager = scope.get()
        val userSession: UserSession = scope.get()
        return AudioBookChapterDownloadUseCase(downloadProductUseCase, productsManager, updateChaptersDataUseCase, productsStoreManager, userSession)
    }
}
