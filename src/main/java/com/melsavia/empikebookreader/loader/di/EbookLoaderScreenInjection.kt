/*
 * Declares the Koin dependency graph for the e-book loader screen: one app-wide PublishSubject of
 * EbookLoadingData, plus use cases and a presenter tied to an EbookLoaderFragment scope. Each
 * get() resolves a constructor argument by its type when the owning definition is first requested.
 * The presenter pulls in the scoped use cases and the shared subject, which it finds by its
 * qualifier. The module stays private and is reached through getEbookLoaderModule, and it must be
 * loaded into Koin before the fragment resolves its scope.
 */
package com.melsavia.empikebookreader.loader.di

import com.velvaren.empikapp.analytics.epubreader.EpubReaderLogger
import com.velvaren.empikapp.ui.account.blocking.usecase.UserContentBlockingUseCase
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.melsavia.empikebookreader.loader.EbookLoaderFragment
import com.melsavia.empikebookreader.loader.EbookLoaderPresenter
import com.melsavia.empikebookreader.loader.EbookLoadingData
import com.melsavia.empikebookreader.loader.usecase.CheckSubscriptionDeviceUseCase
import com.melsavia.empikebookreader.loader.usecase.GetEBookUseCase
import com.melsavia.empikebookreader.loader.usecase.downloaddescription.EbookDownloadDescriptionUseCase
import com.melsavia.empikebookreader.loader.usecase.downloaddescription.EbookDownloadDescriptionUseCaseImpl
import com.melsavia.empikebookreader.loader.usecase.downloadebook.DownloadEbookUseCase
import com.melsavia.empikebookreader.loader.usecase.downloadebook.DownloadEbookUseCaseImpl
import com.melsavia.empikebookreader.loader.usecase.downloadstate.GetOnlineEbookStateUseCase
import com.melsavia.empikebookreader.loader.usecase.downloadstate.GetOnlineEbookStateUseCaseImpl
import com.melsavia.empikebookreader.loader.usecase.downloadstate.ReadEBookStateUseCase
import com.melsavia.empikebookreader.loader.usecase.parseebook.ParseEbookUseCase
import com.melsavia.empikebookreader.loader.usecase.parseebook.ParseEbookUseCaseImpl
import com.melsavia.empikebookreader.loader.usecase.parseebook.PrepareEPubFileUseCase
import com.melsavia.empikebookreader.loader.usecase.quotesnavigation.QuotesNavigationUseCase
import com.melsavia.empikebookreader.loader.usecase.quotesnavigation.QuotesNavigationUseCaseImpl
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val ebookLoaderModule = module {

    // Because it is a single, the subject outlives any fragment scope, so every consumer of this
    // qualifier shares one stream. A PublishSubject replays nothing, so a subscriber sees only
    // items emitted after it subscribes.
    single(named("EBOOK_LOADER_SCREEN_LOADING_DATA_SUBJECT")) {
        PublishSubject.create<EbookLoadingData>()
    }

    // Definitions in this block are built once per EbookLoaderFragment scope and dropped when that
    // scope closes, so a new fragment scope gets fresh use cases and a fresh presenter.
    scope<EbookLoaderFragment> {
        scoped<EbookDownloadDescriptionUseCase> { EbookDownloadDescriptionUseCaseImpl(get()) }
        scoped<DownloadEbookUseCase> { DownloadEbookUseCaseImpl(get(), get(), get(), get()) }
        scoped { ReadEBookStateUseCase(get()) }
        scoped<GetOnlineEbookStateUseCase> { GetOnlineEbookStateUseCaseImpl(get(), get(), get()) }
        scoped<QuotesInteractor> { QuotesInteractor(get(), get()) }
        scoped<QuotesNavigationUseCase> { QuotesNavigationUseCaseImpl(get()) }
        scoped { PrepareEPubFileUseCase(get()) }
        // androidContext() returns the Context registered when Koin was started and throws if none
        // was registered.
        scoped { EpubReaderLogger(androidContext(), get()) }
        scoped<ParseEbookUseCase> { ParseEbookUseCaseImpl(get(), get(), get()) }
        scoped { GetEBookUseCase(get(), get(), get(), get(), get(), get()) }
        scoped { StoredAccountDataUseCase(get(), get()) }
        scoped { UserContentBlockingUseCase(get()) }
        scoped { MiniPlayerEnabledUseCase(get(), get()) }
        scoped {
            // The fourth argument needs the named qualifier, because a plain get() would look for
            // an unqualified subject definition instead of the shared single.
            EbookLoaderPresenter(
                get(),
                get(),
                get(),
                get(named("EBOOK_LOADER_SCREEN_LOADING_DATA_SUBJECT")),
                get(),
                get(),
            )
        }
        scoped { CheckSubscriptionDeviceUseCase(get()) }
    }
}

/**
 * Returns the same module object on every call.
 */
fun getEbookLoaderModule(): Module = ebookLoaderModule
