/*
 * Registers a Koin module that builds the trends screen's presenter and its use cases inside a
 * scope keyed by the activity type. Each is created on first request and reused until that scope
 * closes.
 */
package com.velvaren.empikapp.ui.trends.di

import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.category.repository.CategoryRepository
import com.velvaren.empikapp.ui.category.data.CategoryFiltersStoreManager
import com.velvaren.empikapp.ui.category.usecase.CategoryUseCase
import com.velvaren.empikapp.ui.category.usecase.GetCategoryStoredFiltersUseCase
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.common.usecase.ManageMySubscriptionEnabledUseCase
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.GetUserSubscriptionsDataUseCase
import com.velvaren.empikapp.ui.trends.TrendsAndInspirationsActivity
import com.velvaren.empikapp.ui.trends.TrendsAndInspirationsPresenter

import org.koin.core.qualifier.named
import org.koin.dsl.module

private val trendsScreenModule = module {
    // These definitions resolve only through a scope created with this qualifier; requesting them
    // from the root scope fails.
    scope(named<TrendsAndInspirationsActivity>()) {
        // Each use case wraps one repository or store manager, and the presenter below receives
        // these same scoped instances.
        scoped { CategoryUseCase(get<CategoryRepository>()) }
        scoped { GetUserSubscriptionsDataUseCase(get<SubscriptionsRepository>()) }
        scoped { GetCategoryStoredFiltersUseCase(get<CategoryFiltersStoreManager>()) }

        scoped {
            // Four of the seven arguments are not declared in this module, so Koin looks them up
            // elsewhere in the container and throws if none is found.
            TrendsAndInspirationsPresenter(
                transformer = get<IRxAndroidTransformer>(),
                categoryUseCase = get<CategoryUseCase>(),
                userSubscriptionsDataUseCase = get<GetUserSubscriptionsDataUseCase>(),
                manageMySubscriptionsUseCase = get<ManageMySubscriptionEnabledUseCase>(),
                userSession = get<UserSession>(),
                getCategoryStoredFiltersUseCase = get<GetCategoryStoredFiltersUseCase>(),
                googlePlayBillingAvailableStoreManager = get<IGooglePlayBillingAvailableStoreManager>()
            )
        }
    }
}

/**
 * Exposes the private module so it can be loaded into Koin.
 */
fun getTrendsScreenModule() = trendsScreenModule
