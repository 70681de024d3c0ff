/*
 * Defines the chapter data update use case as scoped, built only from the offline products store
 * manager. The audiobook chapter download definition resolves it from here.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.ui.chapters.UpdateChaptersDataUseCase
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.updateChaptersDataUseCaseDefinition() {
    scoped<UpdateChaptersDataUseCase> { UpdateChaptersDataUseCase(get<IOfflineProductsStoreManager>()) }
}
