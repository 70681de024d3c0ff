/*
 * Registers the reader screens in Koin. The connector is one shared instance, and everything else
 * is built anew on each request, so each screen or bar gets a fresh presenter and the reader
 * presenter gets its own intent factory.
 */
package com.velvaren.pdfreader.ui.reader.di

import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.ui.library.usecase.OnlinePdfProgressUseCaseImpl
import com.velvaren.pdfreader.data.di.IPdfReaderConnector
import com.velvaren.pdfreader.data.di.PdfReaderConnector
import com.velvaren.pdfreader.data.progress.usecase.OnlinePdfProgressUseCase
import com.velvaren.pdfreader.ui.bookmarklist.PdfBookmarkListPresenter
import com.velvaren.pdfreader.ui.bottombar.PdfReaderBottomBarPresenter
import com.velvaren.pdfreader.ui.reader.PdfReaderIntentFactory
import com.velvaren.pdfreader.ui.reader.PdfReaderPresenter
import com.velvaren.pdfreader.ui.settings.PdfReaderSettingsPresenter
import com.velvaren.pdfreader.ui.toolbar.PdfReaderToolbarPresenter
import org.koin.dsl.module

/**
 * The PDF reader screens. Each screen and bar gets its own presenter; the app side supplies the
 * connection state and the online progress.
 */
val pdfReaderScreenModule = module {
    single<IPdfReaderConnector> { PdfReaderConnector(get()) }
    // Binds the app's online progress implementation to the interface that
    // PdfReaderProgressUseCase depends on; its three arguments are resolved by type.
    factory<OnlinePdfProgressUseCase> { OnlinePdfProgressUseCaseImpl(get(), get(), get()) }
    factory { ShareProductUseCase(get(), get(), get(), get()) }
    factory { PdfReaderIntentFactory() }
    // Named arguments keep each get() on the right parameter. Each dependency must be registered
    // with Koin, or resolving the presenter fails.
    factory {
        PdfReaderPresenter(
            rxAndroidTransformer = get(),
            compositeDisposable = get(),
            pdfInitUseCase = get(),
            pdfReaderConfigurationUseCase = get(),
            pdfReaderProgressUseCase = get(),
            pdfReaderBookmarkInteractor = get(),
            welcomeScreenStoreManager = get(),
            idleUserPromptManager = get(),
            shareProductUseCase = get(),
            resourceProvider = get(),
            darkModeProvider = get(),
            intentFactory = get(),
        )
    }
    factory { PdfReaderToolbarPresenter(get(), get()) }
    factory { PdfReaderBottomBarPresenter(get(), get()) }
    factory { PdfReaderSettingsPresenter() }
    factory { PdfBookmarkListPresenter(get(), get(), get()) }
}
