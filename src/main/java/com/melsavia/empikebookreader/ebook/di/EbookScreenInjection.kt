/*
 * Declares the Koin dependency graph for the ebook reader screen: one container-wide
 * EbookDataProvider, settings objects created anew on each request, and a group of definitions
 * bound to an EbookActivity scope. Scoped definitions are built lazily the first time they are
 * resolved in a scope and then reused for that scope's lifetime. Within one activity,
 * EbookPresenter therefore shares instances such as EbookDownloadStateHandler and
 * ScreenTimerUseCase with anything else resolved from the same scope. The module itself stays
 * private and is handed out through getEbookScreenModule so it can be loaded into Koin.
 */
package com.melsavia.empikebookreader.ebook.di

import com.velvaren.empikapp.data.ReaderSettingsProvider
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.usecase.GetReaderSettingsUseCase
import com.velvaren.empikapp.ui.bookmarks.repository.BookmarksRepository
import com.velvaren.empikapp.ui.audiobook.di.RemoveDownloadedEbookUseCaseFactory
import com.velvaren.empikapp.ui.common.usecase.RemoveFreeSampleEbookUseCase
import com.velvaren.empikapp.ui.library.usecase.IRemoveDownloadedEbookUseCase
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.usecase.IReaderSettingsProvider
import com.velvaren.empikapp.util.ebookpopups.EbookPopupsInteractor
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.util.systempaths.SystemPathsProvider
import com.velvaren.empikapp.view.miniplayer.notifier.MiniPlayerEnabledNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.empikapp.data.IMultiValueSharedPreferences
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.analytics.ReaderAnalytics
import com.velvaren.norlenex.fileencryption.FileEncryptorProvider
import com.melsavia.empikebookreader.content.navigation.EbookReaderNavigationInteractor
import com.melsavia.empikebookreader.content.usecase.ScreenTimerUseCase
import com.melsavia.empikebookreader.data.repository.EBooksLocalRepository
import com.melsavia.empikebookreader.ebook.EbookActivity
import com.melsavia.empikebookreader.ebook.EbookPresenter
import com.melsavia.empikebookreader.ebook.interactor.SelectableMenuInteractor
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.loader.usecase.downloadstate.EbookDownloadStateHandler
import com.melsavia.empikebookreader.loader.usecase.downloadstate.EbookDownloadStateHandlerImpl
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookReaderStateNotifier
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val ebookModule: Module = module {
    // single keeps one instance for the whole Koin container, so presenters in different
    // EbookActivity scopes all receive this same EbookDataProvider.
    single { EbookDataProvider() }
    // factory builds a new GetReaderSettingsUseCase on every lookup instead of caching it.
    factory { GetReaderSettingsUseCase(get()) }
    // Bound under the interface type because the presenter asks for IReaderSettingsProvider; a
    // lookup by that interface would not match a binding registered only as
    // ReaderSettingsProvider.
    factory<IReaderSettingsProvider> { ReaderSettingsProvider(get()) }
    // Definitions here are resolvable only from a scope linked to EbookActivity, and each such
    // scope holds its own instances until it is closed.
    scope<EbookActivity> {
        scoped {
            BookmarksInteractor(
                get<BookmarksRepository>(),
                get<IProductLibraryInformationStoreManager>()
            )
        }
        scoped {
            SelectableMenuInteractor(get<ReaderAnalytics>())
        }
        // The two named lookups need definitions elsewhere with exactly these qualifier strings; a
        // mismatch surfaces only when the handler is first resolved, not when the module loads.
        // The untyped get() calls infer the requested type from each constructor parameter.
        scoped<EbookDownloadStateHandler> {
            EbookDownloadStateHandlerImpl(
                transformer = get<IRxAndroidTransformer>(),
                disposableContainer = get(),
                ebookReaderStateSubject = get(named("EBOOK_LOADER_SCREEN_LOADING_DATA_SUBJECT")),
                bookmarkInteractor = get(),
                libraryDataBehaviorSubject = get(named("LIBRARY_ITEM_DELETED_BEHAVIOR"))
            )
        }
        // Both arguments are untyped get() calls, so Koin picks the types from the
        // ScreenTimerUseCase constructor parameters.
        scoped { ScreenTimerUseCase(compositeDisposable = get(), rxAndroidTransformer = get()) }
        scoped { MiniPlayerEnabledUseCase(get<IMultiValueSharedPreferences>(), get<MiniPlayerEnabledNotifier>()) }
        // The definition is passed as a prebuilt value instead of an inline lambda, and lookups
        // must use the IRemoveDownloadedEbookUseCase type to find it.
        scoped<IRemoveDownloadedEbookUseCase>(definition = RemoveDownloadedEbookUseCaseFactory)
        scoped { RemoveFreeSampleEbookUseCase(get()) }
        scoped {
            // Resolution is lazy, so the order of definitions in this block does not matter; each
            // dependency is named by explicit type, and scoped ones come from the current
            // activity's scope.
            EbookPresenter(
                compositeDisposable = get<CompositeDisposable>(),
                rxAndroidTransformer = get<IRxAndroidTransformer>(),
                ebookDownloadStateHandler = get<EbookDownloadStateHandler>(),
                ebookDataProvider = get<EbookDataProvider>(),
                ebookPopupsInteractor = get<EbookPopupsInteractor>(),
                readerAnalytics = get<ReaderAnalytics>(),
                analyticsHelper = get<AnalyticsHelper>(),
                resourceProvider = get<ResourceProvider>(),
                ebookProgressNotifier = get<EbookProgressNotifier>(),
                ebookReaderStateNotifier = get<EbookReaderStateNotifier>(),
                systemPathsProvider = get<SystemPathsProvider>(),
                eBooksLocalRepository = get<EBooksLocalRepository>(),
                fileEncryptorProvider = get<FileEncryptorProvider>(),
                playerRemoteControlsNotifier = get<PlayerRemoteControlsNotifier>(),
                ebooksReaderNavigationInteractor = get<EbookReaderNavigationInteractor>(),
                readerSettingsProvider = get<IReaderSettingsProvider>(),
                screenTimerUseCase = get<ScreenTimerUseCase>(),
                recentlyReadBooksUseCase = get<RecentlyReadBooksUseCase>(),
                miniPlayerEnabledUseCase = get<MiniPlayerEnabledUseCase>(),
                removeFreeSampleEbookUseCase = get<RemoveFreeSampleEbookUseCase>()
            )
        }
    }
}

/**
 * Returns the same Module instance on every call.
 */
fun getEbookScreenModule() = ebookModule
