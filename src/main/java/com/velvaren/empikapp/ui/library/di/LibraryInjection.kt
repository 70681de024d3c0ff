/*
 * Declares the library feature's Koin graph in two modules, one for app-lifetime objects and one
 * for the library screens. Singletons are shared by every screen that asks for them. For example,
 * the one download notifier feeds both NotifyDownloadChangesUseCase and the main tab presenter.
 * Factories give each requester a new use case. The screen presenters live in Koin scopes tied to
 * their fragment, while the queue tab uses a ViewModel instead. The screen module resolves several
 * of its dependencies from the app module, such as the refresh use case and the offline products
 * manager, so both modules have to be loaded.
 */
package com.velvaren.empikapp.ui.library.di

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.downloadmanager.data.OfflineProductsStoreManager
import com.velvaren.empikapp.downloadmanager.notifier.DownloadManagerNotifier
import com.velvaren.empikapp.ui.account.alluserslists.usecase.GetAllUsersListsUseCase
import com.velvaren.empikapp.ui.account.userlist.usecase.RemoveListUseCase
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.OfflineProductsManager
import com.velvaren.empikapp.ui.library.data.DBLibraryItemInformationSyncRequiredStoreManager
import com.velvaren.empikapp.ui.library.data.DBLibraryItemInformationSyncSetStoreManager
import com.velvaren.empikapp.ui.library.data.ILibraryItemInformationSyncRequiredStoreManager
import com.velvaren.empikapp.ui.library.data.ILibraryItemInformationSyncSetStoreManager
import com.velvaren.empikapp.ui.library.data.LibraryFiltersStoreManager
import com.velvaren.empikapp.ui.library.data.LibraryItemInformationSyncRepository
import com.velvaren.empikapp.ui.library.repository.LibraryRepository
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryFragment
import com.velvaren.empikapp.ui.library.tabs.handler.LibraryPresenter
import com.velvaren.empikapp.ui.library.tabs.main.LibraryTabMainFragment
import com.velvaren.empikapp.ui.library.tabs.main.LibraryTabMainPresenter
import com.velvaren.empikapp.ui.library.tabs.queue.LibraryTabQueueViewModel
import com.velvaren.empikapp.ui.library.tabs.wishlists.LibraryTabWishlistsFragment
import com.velvaren.empikapp.ui.library.tabs.wishlists.LibraryTabWishlistsPresenter
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.DownloadEventsErrorSummaryInteractor
import com.velvaren.empikapp.ui.library.usecase.GetLibraryStoredFiltersUseCase
import com.velvaren.empikapp.ui.library.usecase.GetUserLibraryUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryItemInformationSyncUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryProductStatusUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.library.usecase.NotifyDownloadChangesUseCase
import com.velvaren.empikapp.ui.library.usecase.WishListUseCase
import com.velvaren.empikapp.ui.product.di.shareProductUseCaseDefinition
import com.velvaren.empikapp.ui.search.data.DBWishItemCoverStoreManager
import com.velvaren.empikapp.ui.search.data.IWishItemCoverStoreManager
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The library's app-wide pieces: the library and offline stores, downloads and their events, and
 * the use cases other screens take by type.
 */
val libraryAppModule = module {
    single { LibraryRepository(get(), get()) }
    // Offline files go under the app's internal files directory, and the offline products manager
    // below is given the same directory.
    single<IOfflineProductsStoreManager> { OfflineProductsStoreManager(get(), get(), androidContext().filesDir) }
    // One shared notifier, so the use case below and the main tab presenter subscribe to the same
    // event streams.
    single { DownloadManagerNotifier() }
    single {
        val notifier: DownloadManagerNotifier = get()
        // The notifier's streams are passed by position, so their order has to match the use
        // case's constructor.
        NotifyDownloadChangesUseCase(
            notifier.downloadAborted,
            notifier.downloadCompleted,
            notifier.downloadError,
            notifier.downloadNoInternetError,
            notifier.downloadNoServerConnectionError,
            notifier.downloadProgressChanged,
            notifier.downloadStartedWaiting,
            notifier.downloadRemoved
        )
    }
    // Bound to its interface, so consumers such as the main tab presenter depend on
    // IOfflineProductsManager and all get this one instance.
    single<IOfflineProductsManager> { OfflineProductsManager(get(), get(), get(), get(), androidContext().filesDir) }
    // One refresh use case for the whole app: a refresh() from the library host reaches every
    // presenter that observes it, such as the main tab presenter.
    single { LibraryRefreshUseCase() }
    single { NoDataPlaceholderFactory() }
    single { LibraryFiltersStoreManager(androidContext()) }
    // The DAO is taken from the shared AppDatabase when the singleton is created and is handed
    // straight to the store manager.
    single<IWishItemCoverStoreManager> { DBWishItemCoverStoreManager(get<AppDatabase>().getWishItemCoverDao()) }
    single { WishListUseCase(get(), get()) }
    // Bound by interface, so code that asks for either sync store manager gets the database-backed
    // one, built on the shared AppDatabase and UserSession.
    single<ILibraryItemInformationSyncSetStoreManager> { DBLibraryItemInformationSyncSetStoreManager(get(), get()) }
    single<ILibraryItemInformationSyncRequiredStoreManager> { DBLibraryItemInformationSyncRequiredStoreManager(get(), get()) }
    single { LibraryItemInformationSyncRepository(get()) }
    // A factory builds a new instance for every request. Any state it shares with other callers
    // comes only from the singletons it is given.
    factory { LibraryItemInformationSyncUseCase(get(), get(), get(), get()) }
    factory { GetLibraryStoredFiltersUseCase(get()) }
    factory { LibraryProductStatusUseCase(get()) }
    factory { CheckDownloadSettingsUseCase(get(), get()) }
    // Eight dependencies are resolved by type when the factory runs. If a definition is missing
    // from every loaded module, the failure happens at that point.
    factory { GetUserLibraryUseCase(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { GetAllUsersListsUseCase(get(), get()) }
    factory { RemoveListUseCase(get(), get()) }
}

/**
 * The library tab host and its tabs.
 */
val libraryScreenModule = module {
    // The presenter lives as long as the fragment's scope, so its flags (tabs shown, pending tab,
    // login subscription) are not shared with another LibraryFragment instance.
    scope<LibraryFragment> {
        scoped { LibraryPresenter(get(), get(), get(), get()) }
    }
    scope<LibraryTabMainFragment> {
        // Scoped, not single, so the download error summary recorded by the main tab belongs to
        // that fragment's scope.
        scoped { DownloadEventsErrorSummaryInteractor() }
        // Adds the share use case definition inside this scope, where the presenter below resolves
        // shareProductUseCase.
        shareProductUseCaseDefinition()
        scoped {
            // Named arguments bind each dependency to its parameter, so reordering the constructor
            // cannot silently swap two values of the same type.
            LibraryTabMainPresenter(
                rxAndroidTransformer = get(),
                getUserLibraryUseCase = get(),
                getLibraryStoredFiltersUseCase = get(),
                libraryProductStatusUseCase = get(),
                offlineProductsManager = get(),
                downloadManagerNotifier = get(),
                downloadEventsErrorSummaryInteractor = get(),
                checkDownloadSettingsUseCase = get(),
                libraryRefreshUseCase = get(),
                playQueueStoreManager = get(),
                appStatusProvider = get(),
                userSession = get(),
                resourceProvider = get(),
                shareProductUseCase = get()
            )
        }
    }
    scope<LibraryTabWishlistsFragment> {
        scoped {
            // A new CompositeDisposable is created here instead of being resolved, so each
            // presenter owns its own subscriptions.
            LibraryTabWishlistsPresenter(
                rxAndroidTransformer = get(),
                compositeDisposable = CompositeDisposable(),
                analyticsHelper = get(),
                libraryRefreshUseCase = get(),
                getAllUsersListsUseCase = get(),
                wishListUseCase = get(),
                resourceProvider = get(),
                loginEventNotifier = get(),
                removeListUseCase = get(),
                appStatusProvider = get()
            )
        }
    }
    // Created through Koin's viewModel DSL, so the instance follows the Android ViewModel
    // lifecycle rather than a fragment scope, and it gets its own CompositeDisposable.
    viewModel {
        LibraryTabQueueViewModel(get(), CompositeDisposable(), get(), get(), get(), get(), get(), get())
    }
}
