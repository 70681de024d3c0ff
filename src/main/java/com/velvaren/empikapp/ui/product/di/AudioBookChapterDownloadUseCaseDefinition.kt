/*
 * Registers, in a Koin scope, how to build the audiobook chapter download use case from five
 * dependencies that come from the same scope or its parents.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.chapters.UpdateChaptersDataUseCase
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.product.usecase.AudioBookChapterDownloadUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.audioBookChapterDownloadUseCaseDefinition() {
    // Scoped means the scope builds one instance the first time it is requested. The arguments are
    // positional, so their order must match the constructor's.
    scoped<AudioBookChapterDownloadUseCase> {
        AudioBookChapterDownloadUseCase(
            get<DownloadProductUseCase>(),
            get<IOfflineProductsManager>(),
            get<UpdateChaptersDataUseCase>(),
            get<IOfflineProductsStoreManager>(),
            get<UserSession>()
        )
    }
}
