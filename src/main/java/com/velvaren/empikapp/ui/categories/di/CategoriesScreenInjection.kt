/*
 * Declares a Koin module that wires the all-categories screen. Every definition lives in a scope
 * keyed to the AllCategoriesFragment type, so the four use cases and the presenter are each
 * created once per scope instance. The presenter's get() calls take the use cases from that same
 * scope. Its other dependencies are not defined here and must come from other loaded modules.
 */
package com.velvaren.empikapp.ui.categories.di

import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.categories.AllCategoriesFragment
import com.velvaren.empikapp.ui.categories.AllCategoriesPresenter
import com.velvaren.empikapp.ui.categories.usecase.GetAllCategoriesUseCase
import com.velvaren.empikapp.ui.categories.usecase.GetFavouritesCategoriesUseCase
import com.velvaren.empikapp.ui.categories.usecase.GetRecommendedCategoriesUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val categoriesScreenModule = module {
    // Scoped instances live only while a scope opened for this qualifier exists; resolving them
    // without such a scope fails.
    scope(qualifier<AllCategoriesFragment>()) {
        scoped {
            GetAllCategoriesUseCase(
                velvarenServiceApi = get(),
                userSession = get()
            )
        }

        scoped {
            GetFavouritesCategoriesUseCase(
                categoryEnterDao = get(),
                userSession = get()
            )
        }

        // androidContext() only works if Koin was started with an Android context.
        scoped {
            GetRecommendedCategoriesUseCase(
                androidContext(),
                remoteConfig = get()
            )
        }

        scoped {
            GetUserSubscriptionsUseCase(
                repository = get()
            )
        }

        // Only the notifier is looked up by name, so the string must match the name it was
        // declared under, or resolution fails at runtime.
        scoped {
            AllCategoriesPresenter(
                iRxAndroidTransformer = get(),
                compositeDisposable = get(),
                analyticsHelper = get(),
                categoriesEnterInsertNotifier = get(qualifier = named("category_enter_insert_notifier")),
                getAllCategoriesUseCase = get(),
                getFavouritesCategoriesUseCase = get(),
                getRecommendedCategoriesUseCase = get(),
                loginEventNotifier = get(),
                feedbackDataProvider = get(),
                appStatusProvider = get(),
                getUserSubscriptionsUseCase = get()
            )
        }
    }
}
