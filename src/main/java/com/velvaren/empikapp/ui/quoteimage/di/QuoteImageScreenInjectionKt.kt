/*
 * Wires the quote-image screen for Koin. Every definition is scoped to QuoteImageActivity, so each
 * activity scope gets its own presenter, interactor and use cases, which live as long as that
 * scope. BitmapSavingUseCase receives the Android context from Koin. The transformer, disposable
 * container, analytics helper, dark-mode provider, quote manager and library refresh use case are
 * resolved from definitions outside this module, and resolution fails if none is registered.
 */
package com.velvaren.empikapp.ui.quoteimage.di

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.quoteimage.QuoteImageActivity
import com.velvaren.empikapp.ui.quoteimage.QuoteImagePresenter
import com.velvaren.empikapp.ui.quoteimage.usecase.FontSizeScaleCalculatingUseCase
import com.velvaren.empikapp.ui.quotes.IUserQuotesManager
import com.velvaren.empikapp.ui.quotes.QuotesInteractor
import com.velvaren.empikapp.usecase.BitmapSavingUseCase
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val quoteImageScreenModule = module {
    scope<QuoteImageActivity> {
        scoped { BitmapSavingUseCase(androidContext()) }
        scoped { FontSizeScaleCalculatingUseCase() }
        scoped {
            QuotesInteractor(
                databaseUserQuotesManager = get<IUserQuotesManager>(),
                libraryRefreshUseCase = get<LibraryRefreshUseCase>(),
            )
        }
        // Its use-case and interactor arguments resolve to the scoped instances above, so they are
        // shared within one activity scope.
        scoped {
            QuoteImagePresenter(
                transformer = get<IRxAndroidTransformer>(),
                compositeDisposable = get<CompositeDisposable>(),
                bitmapSavingUseCase = get<BitmapSavingUseCase>(),
                fontSizeScaleCalculatingUseCase = get<FontSizeScaleCalculatingUseCase>(),
                quotesInteractor = get<QuotesInteractor>(),
                analyticsHelper = get<AnalyticsHelper>(),
                darkModeProvider = get<IDarkModeProvider>(),
            )
        }
    }
}
