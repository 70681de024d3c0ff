/*
 * Wires the onboarding feature into Koin, splitting app-wide singletons from per-screen
 * definitions. The Room database, its DAO, the user-data repository, a shown-state store backed by
 * the Android context and one OnboardingManager are built once on first request and shared. Each
 * of the five step activities gets its own scope holding its view model, and steps 2 and 3 also
 * get a scoped data use case. IRxAndroidTransformer, CompositeDisposable and AnalyticsHelper are
 * not declared here, so a module loaded alongside this one must supply them.
 */
package com.velvaren.onboarding.di

import androidx.room.Room
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.onboarding.data.OnboardingManager
import com.velvaren.onboarding.data.SPOnboardingDisplayedStoreManager
import com.velvaren.onboarding.data.database.OnboardingDatabase
import com.velvaren.onboarding.data.repository.IUserDataRepository
import com.velvaren.onboarding.data.repository.UserDataRepository
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.OnboardingStep1ReadOrListenActivity
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.OnboardingStep1ReadOrListenViewModel
import com.velvaren.onboarding.ui.onboardingStep2Categories.OnboardingStep2CategoriesActivity
import com.velvaren.onboarding.ui.onboardingStep2Categories.OnboardingStep2CategoriesViewModel
import com.velvaren.onboarding.ui.onboardingStep3Favorites.OnboardingStep3FavoritesActivity
import com.velvaren.onboarding.ui.onboardingStep3Favorites.OnboardingStep3FavoritesViewModel
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.OnboardingStep4SpecialCategoriesActivity
import com.velvaren.onboarding.ui.onboardingStep4SpecialCategories.OnboardingStep4SpecialCategoriesViewModel
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.OnboardingStep5ImportUserDataActivity
import com.velvaren.onboarding.ui.onboardingStep5ImportUserData.OnboardingStep5ImportUserDataViewModel
import com.velvaren.onboarding.usecase.GetOnboardingDataUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val onboardingModule = module {
    // Consumers must request this with the same named qualifier; an unqualified get<Notifier>()
    // does not match this definition.
    single(named("SPLASH_FINISHED_NOTIFIER")) { Notifier() }
    single<IOnboardingDisplayedStoreManager> { SPOnboardingDisplayedStoreManager(androidContext()) }
    // The file name selects the on-disk database, so changing it opens a new empty database rather
    // than the existing data.
    single { Room.databaseBuilder(androidContext(), OnboardingDatabase::class.java, "onboarding_db").build() }
    // Being a single, the same manager reaches all five step view models, which lets state set on
    // one step be read on the next.
    single { OnboardingManager() }
    // Taken from the single database, so every DAO user shares the connection that database owns.
    single { get<OnboardingDatabase>().getUserDataDao() }
    single<IUserDataRepository> { UserDataRepository(get()) }

    // Resolving the view model through the activity scope lets it see scoped definitions as well
    // as the singletons.
    scope<OnboardingStep1ReadOrListenActivity> {
        viewModel {
            OnboardingStep1ReadOrListenViewModel(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<OnboardingManager>(),
                get<AnalyticsHelper>()
            )
        }
    }

    scope<OnboardingStep2CategoriesActivity> {
        // Scoped means one instance per step-2 activity scope, dropped when that scope closes; the
        // five get() calls resolve by constructor parameter type.
        scoped { GetOnboardingDataUseCase(get(), get(), get(), get(), get()) }
        viewModel {
            OnboardingStep2CategoriesViewModel(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<OnboardingManager>(),
                get<GetOnboardingDataUseCase>(),
                get<AnalyticsHelper>()
            )
        }
    }

    scope<OnboardingStep3FavoritesActivity> {
        // A separate scoped instance from step 2, so the two screens share no use-case state.
        scoped { GetOnboardingDataUseCase(get(), get(), get(), get(), get()) }
        viewModel {
            OnboardingStep3FavoritesViewModel(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<OnboardingManager>(),
                get<GetOnboardingDataUseCase>(),
                get<AnalyticsHelper>()
            )
        }
    }

    scope<OnboardingStep4SpecialCategoriesActivity> {
        viewModel {
            OnboardingStep4SpecialCategoriesViewModel(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<OnboardingManager>(),
                get<AnalyticsHelper>()
            )
        }
    }

    scope<OnboardingStep5ImportUserDataActivity> {
        viewModel {
            OnboardingStep5ImportUserDataViewModel(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<OnboardingManager>(),
                get<AnalyticsHelper>()
            )
        }
    }
}
