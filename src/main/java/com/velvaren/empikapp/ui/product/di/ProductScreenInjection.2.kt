package com.velvaren.empikapp.ui.product.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every definition lives in the "productScreen" scope, so instances exist only while a scope with
 * that name is open and are shared within it.
 */
private val productScreenModule = module {
    scope(named("productScreen")) {
        downloadProductUseCaseDefinition()
        rateProductUseCaseDefinition()
        shareProductUseCaseDefinition()
        orderStatusUseCaseDefinition()
        productActivationInteractorDefinition()
        productDetailsButtonsInteractorDefinition()
        audioBookChapterDownloadUseCaseDefinition()
        updateChaptersDataUseCaseDefinition()
        removeDownloadedEbookUseCaseDefinition()
        removeBookUseCaseDefinition()
        productInfoUseCaseDefinition()
        miniPlayerEnabledUseCaseDefinition()
    }
}

/**
 * Callers must load this module before opening a "productScreen" scope, or scoped lookups fail.
 */
fun getProductScreenModule(): Module = productScreenModule
