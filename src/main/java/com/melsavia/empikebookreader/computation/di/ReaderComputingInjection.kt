/*
 * Defines the Koin bindings for reader computation. The JavaScript provider is one shared
 * instance, while each ReaderComputingWebView scope builds its own presenter from injected
 * dependencies.
 */
package com.melsavia.empikebookreader.computation.di

import com.melsavia.empikebookreader.computation.IJavascriptProvider
import com.melsavia.empikebookreader.computation.JavascriptProvider
import com.melsavia.empikebookreader.computation.ReaderComputingPresenter
import com.melsavia.empikebookreader.computation.ReaderComputingWebView
import org.koin.core.module.Module
import org.koin.dsl.module

val readerComputingModule: Module =
    module {
        single<IJavascriptProvider> { JavascriptProvider(get()) }
        scope<ReaderComputingWebView> {
            // Scoped to the view, so closing the view's scope on detach discards this presenter.
            scoped {
                ReaderComputingPresenter(
                    rxTransformer = get(),
                    disposable = get(),
                    javascriptProvider = get(),
                    gson = get(),
                    ebookStyleNotifier = get(),
                )
            }
        }
    }
