/*
 * Registers the reader's Koin definitions in three lifetimes. Single definitions are created once,
 * on first use, and shared by every screen: the notifiers, the WebView client, the local stores,
 * the global style repository, a SystemPathsProvider over the context's files and cache folders,
 * and the library deletion stream. Factory definitions give a new instance on each injection.
 * Scoped definitions exist once per Koin scope opened for the named fragment or view, and are
 * released when that scope closes. The deletion stream is a BehaviorSubject exposed only as an
 * Observable, so each new subscriber first receives the latest deleted id.
 */
package com.melsavia.empikebookreader.reader.di

import com.velvaren.empikapp.application.di.LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR
import com.velvaren.empikapp.util.availablecores.AvailableCoresCounter
import com.velvaren.empikapp.util.availablecores.AvailableCoresCounterImpl
import com.velvaren.empikapp.util.systempaths.SystemPathsProvider
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.melsavia.empikebookreader.content.webviewclient.ReaderContentWebViewClient
import com.melsavia.empikebookreader.content.webviewclient.ReaderContentWebViewLoadingListener
import com.melsavia.empikebookreader.data.DBReaderStoreManager
import com.melsavia.empikebookreader.data.EBookGlobalStyleStoreManager
import com.melsavia.empikebookreader.data.IReaderSettingsStoreManager
import com.melsavia.empikebookreader.data.IReaderStateStoreManager
import com.melsavia.empikebookreader.data.SPEBookGlobalStyleStoreManager
import com.melsavia.empikebookreader.data.SPReaderSettingsStoreManager
import com.melsavia.empikebookreader.data.repository.EBookGlobalStyleRepository
import com.melsavia.empikebookreader.data.repository.EBooksLocalRepository
import com.melsavia.empikebookreader.loader.data.EbookDataStoreManager
import com.melsavia.empikebookreader.loader.data.EbookDataStoreManagerImpl
import com.melsavia.empikebookreader.loader.usecase.IsEbookDownloadedUseCase
import com.melsavia.empikebookreader.loader.usecase.downloadstate.ReadEBookStateUseCase
import com.melsavia.empikebookreader.reader.EbookReaderFragment
import com.melsavia.empikebookreader.reader.EbookReaderPresenter
import com.melsavia.empikebookreader.reader.bookmarks.EbookBookmarksInteractor
import com.melsavia.empikebookreader.reader.bookmarks.EbookBookmarksInteractorImpl
import com.melsavia.empikebookreader.reader.linknavigation.LinkNavigationInteractor
import com.melsavia.empikebookreader.reader.linknavigation.LinkNavigator
import com.melsavia.empikebookreader.reader.notifier.EbookGlobalStyleNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookReaderStateNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookStyleNotifier
import com.melsavia.empikebookreader.reader.quotes.EbookQuotesInteractor
import com.melsavia.empikebookreader.reader.quotes.EbookQuotesInteractorImpl
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import com.melsavia.empikebookreader.reader.usecase.StyleContentSectionsUseCase
import com.melsavia.empikebookreader.reader.usecase.buildcomputerequest.BuildComputeSectionRequestUseCase
import com.melsavia.empikebookreader.reader.usecase.computation.ComputationUseCase
import com.melsavia.empikebookreader.reader.usecase.computation.ComputationUseCaseImpl
import com.melsavia.empikebookreader.reader.usecase.consumption.EbookTimeSpentOnPageLogger
import com.melsavia.empikebookreader.reader.usecase.savecomputationresults.SaveComputationResultsUseCase
import com.melsavia.empikebookreader.reader.usecase.savestate.SaveBookStateUseCase
import com.melsavia.empikebookreader.reader.view.bottombar.EbookBottomBarPresenter
import com.melsavia.empikebookreader.reader.view.bottombar.EbookReaderBottomBarView
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylePanelBottomSheet
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylePanelPresenter
import com.melsavia.empikebookreader.reader.view.toolbar.EbookReaderToolbarPresenter
import com.melsavia.empikebookreader.reader.view.toolbar.EbookReaderToolbarView
import com.melsavia.empikebookreader.search.EbookSearchFragment
import com.melsavia.empikebookreader.search.EbookSearchScreenPresenter
import com.velvaren.empikapp.util.ebookpopups.EbookPopupsInteractor
import com.velvaren.empikapp.util.ebookpopups.EbookPopupsInteractorImpl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The reader's shared state (notifiers, stores) and the screens inside the ebook activity: the
 * reading fragment, its toolbar, bottom bar and style panel, and in-book search.
 */
val ebookReaderScreenModule: Module = module {
    // One instance each for the whole app, so every screen and view of the open book sees the same
    // progress, state and style.
    single { EbookProgressNotifier() }
    single { EbookReaderStateNotifier() }
    single { EbookStyleNotifier() }
    single { EbookGlobalStyleNotifier() }
    // bind also registers this one instance under ReaderContentWebViewLoadingListener, so the
    // presenter's readerContentWebViewLoadingListener is this same client.
    single { ReaderContentWebViewClient() } bind ReaderContentWebViewLoadingListener::class
    // Built without arguments. ParseEbookUseCaseImpl uses only the companion's unpackedDir, not
    // this instance.
    single { EBooksLocalRepository() }
    single<SystemPathsProvider> {
        // The context is captured once, when the singleton is first created, and both paths are
        // read from it on every call.
        val context = androidContext()
        object : SystemPathsProvider {
            // IsEbookDownloadedUseCase joins this path with ebooks/<productId> to find a stored
            // book.
            override fun getFilesDir(): String = context.filesDir.path
            override fun getCacheDir(): String = context.cacheDir.path
        }
    }
    factory<AvailableCoresCounter> { AvailableCoresCounterImpl() }
    // Bound to the interface type, so every consumer asking for IReaderStateStoreManager gets this
    // one shared instance. Its two arguments are resolved by type.
    single<IReaderStateStoreManager> { DBReaderStoreManager(get(), get()) }
    single<IReaderSettingsStoreManager> { SPReaderSettingsStoreManager(get()) }
    single<EBookGlobalStyleStoreManager> { SPEBookGlobalStyleStoreManager(androidContext(), get()) }
    // One shared repository, so every holder of this type reads the same loadStyle, including
    // GetOnlineEbookStateUseCaseImpl.
    single { EBookGlobalStyleRepository(get()) }
    // A factory suffices here, because the use case keeps no state besides its paths provider.
    factory { IsEbookDownloadedUseCase(get()) }
    // Six arguments, each resolved by type from this module or another one.
    factory<EbookDataStoreManager> { EbookDataStoreManagerImpl(get(), get(), get(), get(), get(), get()) }
    factory { BookmarksInteractor(get(), get()) }
    // Each injection gets a new instance, so each holder has its own callback; a setCallback on
    // one instance is not seen by another.
    factory<EbookBookmarksInteractor> { EbookBookmarksInteractorImpl(get(), get(), get(), get()) }
    // Keeps no state of its own and reads the open book through its provider on every call, so a
    // fresh instance still sees current data.
    factory { ReadEBookStateUseCase(get()) }
    factory<EbookPopupsInteractor> { EbookPopupsInteractorImpl(get()) }
    // Product ids of books removed from the library while a reader may be open.
    single<Observable<String>>(named("LIBRARY_ITEM_DELETED_BEHAVIOR")) { BehaviorSubject.create<String>() }

    // Inside a scope, get() looks in the scope first and then in the root definitions. That is how
    // the presenter reaches the singletons above.
    scope<EbookReaderFragment> {
        scoped { QuotesInteractor(get(), get()) }
        scoped<EbookQuotesInteractor> { EbookQuotesInteractorImpl(get(), get(), get(), get()) }
        scoped<LinkNavigator> { LinkNavigationInteractor(get(), get()) }
        scoped { StyleContentSectionsUseCase(get()) }
        scoped { BuildComputeSectionRequestUseCase(get()) }
        // Bound to ComputationUseCase, the type that the presenter's computationUseCase parameter
        // asks for.
        scoped<ComputationUseCase> { ComputationUseCaseImpl(get(), get()) }
        scoped { SaveComputationResultsUseCase(get()) }
        scoped { SaveBookStateUseCase(get(), get(), get()) }
        scoped { EbookTimeSpentOnPageLogger(get()) }
        // The named arguments only label the roles, and each get() still resolves by parameter
        // type. A dependency that shares its type with others therefore needs a qualifier, as the
        // progress update subject has.
        scoped {
            EbookReaderPresenter(
                rxTransformer = get(),
                compositeDisposable = get(),
                ebookTimeSpentOnPageLogger = get(),
                computationUseCase = get(),
                saveBookStateUseCase = get(),
                styleContentSectionsUseCase = get(),
                saveOnlineBookStateUseCase = get(),
                saveComputationResultsUseCase = get(),
                eBookProgressNotifier = get(),
                ebookReaderStateNotifier = get(),
                ebookStyleNotifier = get(),
                readerContentWebViewLoadingListener = get(),
                libraryItemUserProgressUpdatePublishSubject = get(named(LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR)),
                shareProductUseCase = get(),
                ebookDataProvider = get(),
                linkNavigator = get(),
                eBookChaptersListUseCase = get(),
                ebookBookmarksInteractor = get(),
                ebookQuotesInteractor = get(),
                consumptionsUseCase = get(),
                readerAnalytics = get(),
                recentlyReadBooksUseCase = get(),
                darkModeProvider = get(),
                userSession = get(),
                idleUserPromptManager = get(),
                globalStyleNotifier = get(),
                globalStyleRepository = get(),
            )
        }
    }
    scope<EbookReaderToolbarView> {
        // Created once per toolbar view scope and released with it; its eight arguments resolve by
        // type.
        scoped { EbookReaderToolbarPresenter(get(), get(), get(), get(), get(), get(), get(), get()) }
    }
    scope<EbookReaderBottomBarView> {
        // The same pattern for the bottom bar, with seven arguments.
        scoped { EbookBottomBarPresenter(get(), get(), get(), get(), get(), get(), get()) }
    }
    scope<EBookStylePanelBottomSheet> {
        // The style panel's presenter lives in the bottom sheet's scope, so a panel opened in a
        // new scope gets a new presenter.
        scoped { EBookStylePanelPresenter(get(), get(), get(), get(), get(), get(), get(), get()) }
    }
    scope<EbookSearchFragment> {
        // One search presenter per search fragment scope.
        scoped { EbookSearchScreenPresenter(get(), get()) }
    }
}
