/*
 * Koin module registering the listings' shared singletons. The filter, subscription-filter and
 * quote stores are built from the application context given to Koin.
 */
package com.velvaren.empikapp.ui.category.di

import com.velvaren.empikapp.ui.category.IMySubscriptionFilterEnabledStoreManager
import com.velvaren.empikapp.ui.category.MySubscriptionFilterEnabledStoreManager
import com.velvaren.empikapp.ui.category.data.CategoryFiltersStoreManager
import com.velvaren.empikapp.ui.category.repository.CategoryRepository
import com.velvaren.empikapp.ui.recommendedcategories.repositories.RecommendedCategoriesRepository
import com.velvaren.empikapp.view.quotes.data.IQuoteManager
import com.velvaren.empikapp.view.quotes.data.QuoteManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The listings' repositories and stored filters, shared by the category, trends, recommended
 * categories and search screens.
 */
val categoryDataModule = module {
    // Each single is created on its first request and then shared. The repositories take their
    // dependency from the graph.
    single { CategoryRepository(get()) }
    single { RecommendedCategoriesRepository(get()) }
    single { CategoryFiltersStoreManager(androidContext()) }
    // This is bound to the interface type, so callers must ask for
    // IMySubscriptionFilterEnabledStoreManager rather than the class. The same holds for
    // IQuoteManager.
    single<IMySubscriptionFilterEnabledStoreManager> { MySubscriptionFilterEnabledStoreManager(androidContext()) }
    single<IQuoteManager> { QuoteManager(androidContext()) }
}
