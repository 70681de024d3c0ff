/*
 * Koin module that builds the bookmark card's view model inside the activity's scope, from three
 * runtime parameters plus shared dependencies.
 */
package com.velvaren.empikapp.ui.bookmarkcard.di

import com.velvaren.empikapp.ui.bookmarkcard.BookmarkCardActivity
import com.velvaren.empikapp.ui.bookmarkcard.BookmarkCardViewModel
import com.velvaren.empikapp.ui.bookmarkcard.model.AudiobookBookmarkMode
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The bookmark card; its view model takes the product id, the bookmark id and the mode.
 */
val bookmarkCardScreenModule = module {
    scope<BookmarkCardActivity> {
        // There is one BookmarksInteractor per activity scope, so the view model's
        // bookmarksInteractor get() receives this scoped instance instead of a new one.
        scoped { BookmarksInteractor(get(), get()) }
        // The parameters are destructured by position, so callers must pass the product id, the
        // bookmark id and the mode in that order. Each view model gets its own fresh
        // CompositeDisposable.
        viewModel { (productId: String, bookmarkId: String, mode: AudiobookBookmarkMode) ->
            BookmarkCardViewModel(
                rxAndroidTransformer = get(),
                compositeDisposable = CompositeDisposable(),
                productId = productId,
                bookmarkId = bookmarkId,
                audiobookBookmarkMode = mode,
                bookmarksInteractor = get(),
                analyticsHelper = get()
            )
        }
    }
}
