/*
 * Registers with Koin the use cases and view model for the book-finished screen, all inside the
 * BookFinishedActivity scope. Each get() is resolved by type when the definition is first
 * requested, so the order of definitions here does not matter.
 */
package com.velvaren.empikapp.ui.bookfinished.di

import com.velvaren.empikapp.ui.bookfinished.BookFinishedActivity
import com.velvaren.empikapp.ui.bookfinished.BookFinishedViewModel
import com.velvaren.empikapp.ui.bookfinished.usecase.BookFinishedViewUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.ui.product.usecase.RateProductUseCase
import com.velvaren.empikapp.usecase.BitmapSavingUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val bookFinishedModule = module {
    // Scoped definitions give one shared instance per activity scope and are dropped when that
    // scope closes.
    scope<BookFinishedActivity> {

        scoped {
            GetProductDetailsUseCase(
                productRepository = get(),
                appStatusProvider = get()
            )
        }

        scoped {
            RateProductUseCase(
                productRepository = get(),
                rateProductPopupRepository = get()
            )
        }
        scoped {
            BitmapSavingUseCase(
                context = androidContext()
            )
        }
        scoped { BookFinishedViewUseCase(get()) }

        // Named arguments bind each constructor parameter, so a new parameter needs a matching
        // definition in the Koin graph.
        viewModel {
            BookFinishedViewModel(
                transformer = get(),
                disposable = get(),
                getProductDetailsUseCase = get(),
                appStatusProvider = get(),
                destinationNavigator = get(),
                rateProductUseCase = get(),
                analyticsHelper = get(),
                resourceProvider = get(),
                bitmapSavingUseCase = get(),
                viewUseCase = get(),
                branchLinkGenerationUseCase = get()
            )
        }
    }
}
