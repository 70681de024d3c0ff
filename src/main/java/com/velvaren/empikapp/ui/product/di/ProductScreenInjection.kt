package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Without this rename, the property's JVM getter would be named getProductScreenModule and clash
 * with the function of that name at the bottom.
 */
@get:JvmName("productScreenModuleDefinitions")
internal val productScreenModule = module {
    // Everything declared here lives only as long as a ProductDetailsActivity scope; lookups from
    // outside that scope cannot reach these definitions.
    scope<ProductDetailsActivity> {
        // Calls like this one are extension helpers that register their own definitions, so
        // whether each is scoped or a factory is decided inside them.
        downloadProductUseCaseDefinition()
        rateProductUseCaseDefinition()
        // A scoped definition is built lazily on first lookup, then reused for the rest of that
        // activity scope and dropped when the scope closes.
        scoped(definition = GetReviewsUseCaseDefinition)
        scoped(definition = SubscriptionGetProductUseCaseDefinition)
        scoped(definition = FeedbackUseCaseDefinition)
        scoped(definition = GetUserSubscriptionsDataUseCaseDefinition)
        scoped(definition = GetProductDetailsUseCaseDefinition)
        scoped(definition = RateProductPopupUseCaseDefinition)
        scoped(definition = CheckDownloadSettingsUseCaseDefinition)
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
        // Koin resolves dependencies by type at lookup time, so declaration order within this
        // block does not matter.
        scoped(definition = PlayQueueUseCaseProvider)
        scoped(definition = AudioBookUserProgressUseCaseProvider)
        scoped(definition = RestartAudiobookUseCaseProvider)
        scoped(definition = GetAudioBookUseCaseProvider)
        // The presenter takes every one of its arguments by type; see ProductDetailsPresenterProvider.
        scoped(definition = ProductDetailsPresenterProvider)

        scoped(definition = RestoreBookUseCaseProvider)

        scoped(definition = BlockedReviewUseCaseProvider)

        scoped(definition = GetUserLibraryUseCaseProvider)

    }
}

/**
 * Callers must load this module before opening a ProductDetailsActivity scope, or scoped lookups
 * fail.
 */
fun getProductScreenModule(): Module = productScreenModule
