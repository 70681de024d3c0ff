/*
 * Drives the e-book reader's bottom bar from reading progress, reader state and the current style.
 * start() subscribes to the shared progress stream twice: directly for the page counters, and
 * debounced for the chapter title. It also subscribes to reader state, which sets the background
 * and UI mode. Every view call goes through view?, so events that arrive with no view attached are
 * dropped.
 */
package com.melsavia.empikebookreader.reader.view.bottombar

import com.velvaren.empikapp.R
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookReaderStateNotifier
import com.melsavia.empikebookreader.reader.notifier.EbookStyleNotifier
import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress
import com.melsavia.empikebookreader.reader.notifier.data.EbookReaderState
import com.melsavia.empikebookreader.reader.usecase.chapterslist.EBookChaptersListUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class EbookBottomBarPresenter(
        rxAndroidTransformer: IRxAndroidTransformer,
        compositeDisposable: CompositeDisposable,
        ebookProgressNotifier: EbookProgressNotifier,
        private val readerStateNotifier: EbookReaderStateNotifier,
        private val styleNotifier: EbookStyleNotifier,
        private val chaptersListUseCase: EBookChaptersListUseCase,
        private val ebookDataProvider: EbookDataProvider
) : Presenter<EbookBottomBarPresenterView>(rxAndroidTransformer, compositeDisposable) {
    /**
     * share() lets the page-counter and title subscriptions use one upstream subscription to the
     * progress notifier instead of two.
     */
    private val progressObservable = ebookProgressNotifier.observe()
            .share()

    private fun updateProgress(progress: EbookProgress) {
        view?.setProgress(currentPage = progress.currentPageInBook,
                totalPages = progress.totalPagesInBook,
                linkPage = progress.linkPage)
    }

    private fun subscribeForProgressChange() = subscribe(progressObservable, ::updateProgress)

    private fun updateTitle() {
        // Any exception from the chapter lookup becomes null, so a failure leaves the shown title
        // as it was and the subscription keeps running.
        runCatching { chaptersListUseCase.getCurrentChapter() }.getOrNull()?.let { view?.setTitle(it.title) }
    }

    /**
     * Fires only after 200 ms pass with no new progress event, so turning ten pages quickly looks
     * up the chapter once, not ten times.
     */
    private fun subscribeForTitleChange() = subscribe(progressObservable.debounce(200, TimeUnit.MILLISECONDS),
            { updateTitle() })

    private fun resolveReadingBackgroundColor(): Int = styleNotifier.getStyle().color.backgroundColorId

    private fun applyReaderState(
            state: EbookReaderState
    ) {
        // Computing, styling and info use the bar's fixed color, while both reading states take
        // the current style's background, so the bar matches the page.
        when (state) {
            EbookReaderState.COMPUTING,
            EbookReaderState.STYLING,
            EbookReaderState.INFO -> {
                view?.setBackgroundColor(R.color.reader_bottom_bar_background)
            }
            EbookReaderState.READING,
            EbookReaderState.READING_WHILE_COMPUTING -> {
                view?.setBackgroundColor(resolveReadingBackgroundColor())
            }
        }
        view?.setUIMode(EbookBottomBarUIMode.fromReaderState(state))
        refreshFreeSampleNotice()
    }

    private fun subscribeForStateChange() = subscribe(readerStateNotifier.observe(),
            ::applyReaderState)

    private fun refreshFreeSampleNotice() {
        if (isFreeSampleBook()) {
            view?.showFreeSampleNotice()
        }
    }

    private fun isFreeSampleBook(): Boolean {
        return ebookDataProvider.getEbook()?.bookModel?.isFreeSample() ?: false
    }

    fun start() {
        subscribeForProgressChange()
        subscribeForTitleChange()
        subscribeForStateChange()
        // Also called directly, so the notice can appear before the first state event arrives.
        refreshFreeSampleNotice()
    }

    companion object
}
