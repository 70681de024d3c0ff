/*
 * Drives a screen for one bookmark of one product: it loads the product's book model and the
 * bookmark together, then lets the user save the bookmark's content, open the bookmarked fragment,
 * remove the bookmark, or edit and save a note. Each intent goes through reduce to its own
 * handler, and handlers post state copies and one-off effects for navigation or feedback.
 * Interactor calls run through rxSubscribeMaybe, with a shared handler that posts a common error
 * effect and clears loading. Adding, opening, removing and saving a note do nothing until getData
 * has filled bookModel and bookmark.
 */
package com.velvaren.empikapp.ui.bookmarkcard

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.mvi.errorHandlers.DefaultErrorHandler
import com.velvaren.empikapp.mvi.errorHandlers.Error
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.bookmarkcard.model.AudiobookBookmarkMode
import com.velvaren.empikapp.ui.bookmarkcard.model.BookmarkCardIntent
import com.velvaren.empikapp.ui.bookmarkcard.model.BookmarkCardViewEffect
import com.velvaren.empikapp.ui.bookmarkcard.model.BookmarkCardViewState
import com.velvaren.empikapp.util.emptyString
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BookmarkCardViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val productId: String,
    private val bookmarkId: String,
    private val audiobookBookmarkMode: AudiobookBookmarkMode,
    private val bookmarksInteractor: BookmarksInteractor,
    private val analyticsHelper: AnalyticsHelper
) : BaseViewModel<
        BookmarkCardViewState,
        BookmarkCardViewEffect,
        BookmarkCardIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    /**
     * Used by getData, addBookmark and removeBookmark; saveNote passes its own failure callback
     * instead, so note-save failures never reach handleError.
     */
    private val errorHandler =
        DefaultErrorHandler { handleError(it) }

    /**
     * The screen starts as loading because content only arrives after DataRequested runs getData.
     */
    override fun createInitialState(): BookmarkCardViewState =
        BookmarkCardViewState(
            productId = productId,
            bookmarkId = bookmarkId,
            isLoading = true,
            audiobookBookmarkMode = audiobookBookmarkMode
        )

    override fun reduce(
        oldState: BookmarkCardViewState,
        intent: BookmarkCardIntent
    ) {
        when (intent) {
            BookmarkCardIntent.DataRequested -> getData(oldState)
            BookmarkCardIntent.BackButtonClicked -> postEffectValue(
                BookmarkCardViewEffect.GoToPreviousScreen
            )
            is BookmarkCardIntent.AddBookmarkClicked -> addBookmark(
                oldState,
                intent.content
            )
            BookmarkCardIntent.GoToFragmentClicked -> goToFragment(oldState)
            BookmarkCardIntent.RemoveButtonClicked -> removeBookmark(oldState)
            is BookmarkCardIntent.NoteChanged -> updateNote(oldState, intent.note)
            BookmarkCardIntent.SaveNoteClicked -> saveNote(oldState)
            // Cancelling sets the draft note to null.
            BookmarkCardIntent.CancelNoteEditingClicked -> postState(oldState.copy(note = null))
        }
    }

    private fun getData(state: BookmarkCardViewState) {
        showLoading()
        // Maybe.zip builds the pair only when both sources emit a value. The first result is
        // unwrapped with a safe call to its bookModel, so that slot may be null.
        val findBookmark = Maybe.zip(
            bookmarksInteractor.getBookmarksForProduct(productId),
            bookmarksInteractor.findBookmark(productId, bookmarkId),
            { bookModel, bookmarkModel -> Pair(bookModel?.bookModel, bookmarkModel.data) }
        )

        // The success branch copies the state passed into getData, not currentState, so it
        // overwrites the isLoading flag that showLoading just set.
        rxSubscribeMaybe(
            findBookmark,
            { (bookmarks, bookmark) ->
                postState(
                    state.copy(
                        isLoading = false,
                        bookModel = bookmarks,
                        bookmark = bookmark
                    )
                )
            },
            errorHandler
        )
    }

    private fun showLoading() {
        // Reads currentState instead of a handler's oldState, so it builds on whatever state was
        // posted most recently.
        postState(currentState.copy(isLoading = true))
    }

    private fun hideLoading() {
        postState(currentState.copy(isLoading = false))
    }

    private fun addBookmark(
        oldState: BookmarkCardViewState,
        note: String
    ) {
        if (oldState.bookModel != null &&
            oldState.bookmark != null) {
            showLoading()
            val bookmark = oldState.bookmark
            // This mutates the bookmark object held in state rather than a copy. Because of that,
            // oldState.bookmark in the effect below already carries the new content.
            bookmark.content = note
            rxSubscribeMaybe(
                bookmarksInteractor.saveBookmark(oldState.bookModel, bookmark),
                {
                    // Posting the same mutated bookmark keeps the state consistent with what was
                    // sent to saveBookmark.
                    postState(oldState.copy(
                        isLoading = false,
                        bookmark = bookmark
                    ))
                    postEffectValue(
                        BookmarkCardViewEffect.GoToPreviousScreenAndAddBookmark(
                            bookmark = oldState.bookmark
                        )
                    )
                },
                errorHandler
            )
        }
    }

    private fun goToFragment(oldState: BookmarkCardViewState) {
        if (oldState.bookModel != null &&
            oldState.bookmark != null) {
            // Both analytics events fire before the navigation effect is posted, and only when the
            // book model and bookmark are present.
            analyticsHelper.trackGoToFragmentClicked()
            analyticsHelper.trackBookmarkFragmentOpened()
            postEffectValue(
                BookmarkCardViewEffect.GoToFragment(
                    bookModel = oldState.bookModel,
                    bookmark = oldState.bookmark
                )
            )
        }
    }

    private fun removeBookmark(oldState: BookmarkCardViewState) {
        if (oldState.bookModel != null &&
            oldState.bookmark != null) {
            showLoading()
            // Only completion of this removal is awaited; its result is not used, and the effect
            // tells the previous screen that the bookmark was removed.
            rxSubscribeMaybe(
                bookmarksInteractor.removeBookmark(
                    productId = oldState.productId,
                    bookmarkId = oldState.bookmarkId
                ),
                {
                    // Clears loading on top of currentState instead of restoring oldState, so any
                    // changes posted since the click are kept.
                    hideLoading()
                    postEffectValue(
                        BookmarkCardViewEffect.GoToPreviousScreenAfterBookmarkRemoved
                    )
                },
                errorHandler
            )
        }
    }

    private fun updateNote(
        oldState: BookmarkCardViewState,
        note: String
    ) {
        postState(oldState.copy(note = note))
    }

    private fun handleError(error: Error) {
        // Each case maps one Error to the matching common effect. A LocalError forwards its
        // throwable's message, which may be null.
        when (error) {
            Error.NoInternetError ->
                postEffect(CommonEffect(CommonEffectData.NoInternetError))
            Error.NoServerConnectionError ->
                postEffect(CommonEffect(CommonEffectData.NoServerConnectionError))
            is Error.ServerError ->
                postEffect(CommonEffect(CommonEffectData.ServerError(error.message)))
            is Error.LocalError ->
                postEffect(CommonEffect(CommonEffectData.LocalError(error.throwable.message)))
            Error.GenericError ->
                postEffect(CommonEffect(CommonEffectData.GenericError))
        }
        // Loading is cleared after every error, so the spinner set by showLoading does not stay on
        // screen when a request fails.
        hideLoading()
    }

    private fun saveNote(oldState: BookmarkCardViewState) {
        if (oldState.bookModel != null &&
            oldState.bookmark != null) {
            val bookmark = oldState.bookmark
            // A null note, either never edited or cleared by cancelling, is saved as empty
            // content. As in addBookmark, the bookmark in state is mutated in place.
            bookmark.content = oldState.note ?: emptyString()
            // Unlike the other save paths, no loading state is shown while the note is being
            // saved.
            rxSubscribeMaybe(
                bookmarksInteractor.saveBookmark(
                    oldState.bookModel,
                    bookmark
                ),
                {
                    postEffectValue(BookmarkCardViewEffect.NoteSavedSuccessfully)
                    // On success the draft is reset to null, which ends editing. On failure below,
                    // the draft is left in state so the user can save again.
                    postState(
                        oldState.copy(
                            note = null
                        )
                    )
                },
                {
                    // Failure posts only this effect. It does not use errorHandler, so no common
                    // error effect is shown and loading is not touched.
                    postEffectValue(BookmarkCardViewEffect.NoteSavingFailed)
                }
            )
        }
    }
}
