/*
 * Registers the product area's repositories, six store managers and two use cases as Koin singles.
 * Each is built once, when first requested, and then shared by every consumer. Constructor
 * arguments come from get(), resolved by type from other modules. The blocked-review,
 * blocked-reviewer and rating-popup managers take their DAO from the shared AppDatabase. Types
 * bound with single<Interface> are found by that interface, the rest by their class.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.model.product.BlockedReviewStoreManager
import com.velvaren.empikapp.model.product.BlockedReviewerStoreManager
import com.velvaren.empikapp.ui.common.usecase.BranchLinkGenerationUseCase
import com.velvaren.empikapp.ui.product.data.DBProductLibraryInformationStoreManager
import com.velvaren.empikapp.ui.product.data.IProductDetailsVisitCountStoreManager
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import com.velvaren.empikapp.ui.product.data.KindleRecommendationShouldShowStoreManager
import com.velvaren.empikapp.ui.product.data.ProductDetailsVisitCountStoreManager
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.ui.product.repository.SubscriptionGetProductRepository
import com.velvaren.empikapp.ui.product.usecase.RemoteCloseProductDetailsUseCase
import com.velvaren.empikapp.ui.productratingpopup.data.DBProductRatingPopupShowedStoreManager
import com.velvaren.empikapp.ui.productratingpopup.data.IProductRatingPopupShowedStoreManager
import com.velvaren.empikapp.ui.productratingpopup.repository.RateProductPopupRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * App-wide pieces of the product area that several screens (product details, reviews, the
 * player) take by type.
 */
val productAppModule = module {
    single { ProductRepository(get()) }
    single { SubscriptionGetProductRepository(get()) }
    single { BlockedReviewStoreManager(get<AppDatabase>().getBlockedReviewDao()) }
    single { BlockedReviewerStoreManager(get<AppDatabase>().getBlockedReviewerDao()) }
    single<IProductRatingPopupShowedStoreManager> { DBProductRatingPopupShowedStoreManager(get<AppDatabase>().getProductRatingPopupShowedDao()) }
    single { RateProductPopupRepository(get()) }
    // Single instance: the product details presenter observes this same object, as does anything
    // else that injects it.
    single { RemoteCloseProductDetailsUseCase() }
    single { BranchLinkGenerationUseCase(get()) }
    // Takes the context from androidContext(), so Koin must be started with the Android context
    // set.
    single<IProductDetailsVisitCountStoreManager> { ProductDetailsVisitCountStoreManager(androidContext()) }
    single { KindleRecommendationShouldShowStoreManager(androidContext()) }
    // Three constructor arguments, each resolved by its parameter type.
    single<IProductLibraryInformationStoreManager> { DBProductLibraryInformationStoreManager(get(), get(), get()) }
}
