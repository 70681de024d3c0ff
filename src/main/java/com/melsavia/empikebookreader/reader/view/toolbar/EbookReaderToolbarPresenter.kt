/*
 * Drives the reader toolbar from shared notifiers. bind subscribes to reader state and reading
 * progress, and each change updates the view's mode, background and bookmark icons. Both a state
 * change and a progress change end in a bookmarks interactor call for the current chapter and
 * page, and that call's success or failure callback decides which bookmark drawables are shown.
 * The current style, the dark mode setting and whether the loaded ebook is a free sample are read
 * fresh on each use rather than cached.
 */
package com.melsavia.empikebookreader.reader.view.toolbar

import androidx.compose.runtime.internal.StabilityInferred
import com.velvaren.empikapp.R
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.reader.bookmarks.EbookBookmarksInteractor
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookReaderStateNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookStyleNotifier
import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingColor
import io.reactivex.rxjava3.disposables.CompositeDisposable

@StabilityInferred(parameters = 0)
internal class EbookReaderToolbarPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val readerStateNotifier: EbookReaderStateNotifier,
    private val readerStyleNotifier: EbookStyleNotifier,
    private val ebookProgressNotifier: EbookProgressNotifier,
    private val ebookBookmarksInteractor: EbookBookmarksInteractor,
    private val ebookDataProvider: EbookDataProvider,
    private val darkModeProvider: IDarkModeProvider,
) : Presenter<EbookReaderToolbarPresenterView>(rxAndroidTransformer, compositeDisposable) {

    private fun getStyleBackgroundColorId(): Int {
        return readerStyleNotifier.getStyle().color.backgroundColorId
    }

    /**
     * Runs on bind and again on every state change, so the free sample message can be shown more
     * than once.
     */
    private fun handleFreeSample() {
        if (ebookDataProvider.getEbook()?.bookModel?.isFreeSample() == true) {
            view?.showFreeSampleMessage()
        }
    }

    private fun isBlackStyle(): Boolean {
        return readerStyleNotifier.getStyle().color == EBookStylingColor.BLACK
    }

    private fun updateProgress(currentChapterHref: String?, currentPage: Int) {
        bookmarksInteractorCall(currentChapterHref, currentPage)
    }

    private fun bookmarksInteractorCall(currentChapterHref: String?, currentPage: Int) {
        // The book id is null when no ebook is loaded, and it is passed on as null.
        ebookBookmarksInteractor.showConfirmDialog(
            bookId = ebookDataProvider.getEbook()?.bookModel?.productId,
            currentChapterHref = currentChapterHref,
            currentPage = currentPage,
            onSuccessListener = { applyBookmarkIcons() },
            onFailureListener = { applyUniformBookmarkIcons() },
        )
    }

    private fun applyState(state: EbookReaderState) {
        view?.setUIMode(EbookToolbarUIMode.fromReaderState(state))

        handleFreeSample()
        refreshProgress()

        // Panels such as info and styling get a fixed toolbar color, while reading states match
        // the page background of the current color theme, for example SEPIA's color resource; any
        // other state keeps the previous background.
        when (state) {
            EbookReaderState.INFO,
            EbookReaderState.STYLING -> view?.setBackgroundColor(R.color.h)
            EbookReaderState.COMPUTING,
            EbookReaderState.READING,
            EbookReaderState.READING_WHILE_COMPUTING -> view?.setBackgroundColor(getStyleBackgroundColorId())
            else -> Unit
        }
    }

    /**
     * Reads the latest progress snapshot so that a state change refreshes the bookmark icons
     * without waiting for the next progress event.
     */
    private fun refreshProgress() {
        val progress = ebookProgressNotifier.getProgress()
        updateProgress(progress.currentChapterHref, progress.currentPageInChapter)
    }

    private fun subscribeForProgressChanges() {
        subscribe(ebookProgressNotifier.observe(), {
            updateProgress(it.currentChapterHref, it.currentPageInChapter)
        })
    }

    private fun subscribeForStateChanges() {
        subscribe(readerStateNotifier.observe(), {
            applyState(it)
        })
    }

    /**
     * This is the success callback. The small icon's tint depends only on whether the page theme
     * is BLACK, while the toolbar icon's tint depends only on app dark mode, so for BLACK pages in
     * light mode the two differ.
     */
    fun applyBookmarkIcons() {
        val iconColorSmall = if (isBlackStyle()) R.color.a else R.color.e
        val iconColorToolbar = if (darkModeProvider.isDarkModeEnabled()) R.color.a else R.color.e
        view?.apply {
            setSmallBookmarkIconColorFilter(iconColorSmall)
            setToolbarBookmarkIconColorFilter(iconColorToolbar)
            setBookmarkDrawables(
                smallDrawableRes = R.drawable.Q,
                toolbarDrawableRes = R.drawable.R,
            )
        }
    }

    /**
     * This is the failure callback, with the same tints as applyBookmarkIcons but one drawable for
     * both icons.
     */
    fun applyUniformBookmarkIcons() {
        val iconColorSmall = if (isBlackStyle()) R.color.a else R.color.e
        val iconColorToolbar = if (darkModeProvider.isDarkModeEnabled()) R.color.a else R.color.e
        view?.apply {
            setSmallBookmarkIconColorFilter(iconColorSmall)
            setToolbarBookmarkIconColorFilter(iconColorToolbar)
            setBookmarkDrawables(
                smallDrawableRes = R.drawable.P,
                toolbarDrawableRes = R.drawable.P,
            )
        }
    }

    /**
     * Each subscription goes through the base Presenter's subscribe. The closing handleFreeSample
     * checks the sample flag once, even if no state event ever arrives.
     */
    fun bind() {
        subscribeForStateChanges()
        subscribeForProgressChanges()
        handleFreeSample()
    }
}
