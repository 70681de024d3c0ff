/*
 * Registers Koin bindings for the reader content screen. Two application-wide singletons are the
 * chapters list use case and the navigation interactor. Four bindings are scoped to a
 * ReaderContentWebView: the touch interceptor, the JavaScript interface, the presenter and the
 * quotes interactor. Each of these is created once per scope instance, so every view scope gets
 * its own presenter. All constructor dependencies are resolved by type through get().
 */
package com.melsavia.empikebookreader.content.di

import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.melsavia.empikebookreader.content.ReaderContentWebView
import com.melsavia.empikebookreader.content.ReaderContentWebViewPresenter
import com.melsavia.empikebookreader.content.navigation.EbookReaderNavigationInteractor
import com.melsavia.empikebookreader.content.navigation.EbookReaderNavigationInteractorImpl
import com.melsavia.empikebookreader.content.usecase.WebViewTouchInterceptor
import com.melsavia.empikebookreader.content.webviewclient.EbookReaderJavascriptInterface
import com.melsavia.empikebookreader.reader.usecase.chapterslist.EBookChaptersListUseCase
import org.koin.dsl.module

val readerContentModule = module {

    single {
        EBookChaptersListUseCase(get())
    }

    single {
        // The cast registers this definition under the interface type, so requesting
        // EbookReaderNavigationInteractor resolves to this instance.
        EbookReaderNavigationInteractorImpl(
            get(),
            get()
        ) as EbookReaderNavigationInteractor
    }

    scope<ReaderContentWebView> {
        scoped { WebViewTouchInterceptor(get()) }

        scoped { EbookReaderJavascriptInterface() }

        scoped {
            // Named arguments keep each get() tied to its parameter, and each is resolved by that
            // parameter's type.
            ReaderContentWebViewPresenter(
                schedulersTransformer = get(),
                disposables = get(),
                webViewTouchInterceptor = get(),
                ebookReaderStateNotifier = get(),
                ebookProgressNotifier = get(),
                ebookStyleNotifier = get(),
                javascriptProvider = get(),
                ebookReaderNavigationInteractor = get(),
                ebookDataProvider = get(),
                bridge = get(),
                ebookChaptersListUseCase = get(),
                gson = get(),
                analytics = get()
            )
        }

        scoped { QuotesInteractor(get(), get()) }
    }
}
