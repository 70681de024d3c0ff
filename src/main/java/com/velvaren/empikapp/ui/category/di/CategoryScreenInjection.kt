/*
 * Koin module that wires the category screen's object graph. It registers one Notifier for the
 * whole container under a name qualifier, plus a scope tied to CategoryActivity that builds the
 * screen's use cases and its CategoryPresenter. Repositories, the DAO, session, analytics, remote
 * config and billing helpers are resolved from definitions kept outside this module, so those must
 * be loaded too. Each get runs only when an instance is first requested, so a missing definition
 * fails then, not when the module loads.
 */
package com.velvaren.empikapp.ui.category.di

import com.velvaren.empikapp.data.dao.CategoryEnterDao
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.category.CategoryActivity
import com.velvaren.empikapp.ui.category.CategoryPresenter
import com.velvaren.empikapp.ui.category.data.CategoryFiltersStoreManager
import com.velvaren.empikapp.ui.category.repository.CategoryRepository
import com.velvaren.empikapp.ui.category.usecase.CategoryUseCase
import com.velvaren.empikapp.ui.category.usecase.GetCategoryEnterUseCase
import com.velvaren.empikapp.ui.category.usecase.GetCategoryStoredFiltersUseCase
import com.velvaren.empikapp.ui.category.usecase.InsertCategoryEntryUseCase
import com.velvaren.empikapp.ui.common.usecase.ManageMySubscriptionEnabledUseCase
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.GetUserSubscriptionsDataUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModePromotionDialogStoreManager
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.norlenex.kidsmode.usecase.PromoteKidsModeDialogUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.dsl.module

val categoryScreenModule = module {

    // Created once for the container and kept across activity instances. The qualifier string must
    // match the lookup in the presenter definition exactly, or Koin looks for an unqualified
    // Notifier instead.
    single<Notifier>(named("category_enter_insert_notifier")) {
        Notifier()
    }

    // These definitions resolve only from a scope linked to CategoryActivity. Each such scope
    // keeps its own instances, which are dropped when that scope closes.
    scope<CategoryActivity> {

        scoped {
            CategoryUseCase(
                repository = get<CategoryRepository>()
            )
        }

        scoped {
            GetCategoryEnterUseCase(
                categoryEnterDao = get<CategoryEnterDao>(),
                userSession = get<UserSession>()
            )
        }

        // Both this use case and GetCategoryEnterUseCase go through CategoryEnterDao. The reader
        // also needs UserSession.
        scoped {
            InsertCategoryEntryUseCase(
                categoryEnterDao = get<CategoryEnterDao>()
            )
        }

        scoped {
            GetUserSubscriptionsDataUseCase(
                subscriptionsRepository = get<SubscriptionsRepository>()
            )
        }

        scoped {
            ManagePinUseCase(
                kidsModePinStoreManager = get<IKidsModePinStoreManager>()
            )
        }

        // Within one activity scope this receives the same ManagePinUseCase instance that is
        // defined just above.
        scoped {
            PromoteKidsModeDialogUseCase(
                promotionDialogStoreManager = get<IKidsModePromotionDialogStoreManager>(),
                pinUseCase = get<ManagePinUseCase>()
            )
        }

        scoped {
            GetCategoryStoredFiltersUseCase(
                categoryFiltersStoreManager = get<CategoryFiltersStoreManager>()
            )
        }

        scoped {
            // Definition order inside the scope does not matter, because dependencies are looked
            // up only when the presenter is first built. The qualified Notifier lookup hands the
            // presenter the container-wide instance, so every screen that resolves that name
            // shares it.
            CategoryPresenter(
                rxAndroidTransformer = get<IRxAndroidTransformer>(),
                compositeDisposable = get<CompositeDisposable>(),
                categoriesEnterInsertNotifier = get<Notifier>(named("category_enter_insert_notifier")),
                insertCategoryEntryUseCase = get<InsertCategoryEntryUseCase>(),
                getCategoryEnterUseCase = get<GetCategoryEnterUseCase>(),
                categoryUseCase = get<CategoryUseCase>(),
                analyticsHelper = get<AnalyticsHelper>(),
                getUserSubscriptionsUseCase = get<GetUserSubscriptionsDataUseCase>(),
                manageMySubscriptionEnabledUseCase = get<ManageMySubscriptionEnabledUseCase>(),
                userSession = get<UserSession>(),
                feedbackDataProvider = get<IFeedbackDataProvider>(),
                promoteKidsModeDialogUseCase = get<PromoteKidsModeDialogUseCase>(),
                remoteConfigProvider = get<IRemoteConfigProvider>(),
                getCategoryStoredFiltersUseCase = get<GetCategoryStoredFiltersUseCase>(),
                googlePlayBillingAvailableStoreManager = get<IGooglePlayBillingAvailableStoreManager>()
            )
        }
    }
}
