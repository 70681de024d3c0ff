/*
 * Presents an ebook's chapter list and handles picking a chapter. loadChapters maps the use case's
 * chapters to view models, labels each with its 1-based first page and preselects the current
 * chapter. onChapterClick logs the page change, resets reading progress, jumps to the chapter's
 * anchor and closes the view. View calls are skipped when no view is attached, and loadChapters
 * then returns null.
 */
package com.melsavia.empikebookreader.ebookchapters

import com.velvaren.empikapp.ui.audiobook.chapters.adapter.ChapterViewModel
import com.velvaren.norlenex.analytics.ReaderAnalytics
import com.melsavia.empikebookreader.base.BaseEbookPresenter
import com.melsavia.empikebookreader.content.navigation.EbookReaderNavigationInteractor
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.ebookchapters.model.ChapterElementModel
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import com.melsavia.empikebookreader.reader.notifier.data.EbookProgress
import com.melsavia.empikebookreader.reader.usecase.chapterslist.EBookChaptersListUseCase

class EBookChaptersPresenter(
    private val eBookChaptersListUseCase: EBookChaptersListUseCase,
    private val navigationInteractor: EbookReaderNavigationInteractor,
    private val ebookDataProvider: EbookDataProvider,
    private val ebookProgressNotifier: EbookProgressNotifier,
    private val readerAnalytics: ReaderAnalytics,
) : BaseEbookPresenter<EBookChaptersPresenterView>() {

    fun loadChapters(): Unit? {
        // Any exception thrown by the lookup is swallowed and treated as having no current
        // chapter.
        val currentChapter: ChapterElementModel? = runCatching { eBookChaptersListUseCase.getCurrentChapter() }.getOrNull()
        // Falls back to the first row when there is no current chapter or it is not in the list,
        // so the selected position is never the -1 that indexOf returns for a missing element.
        val selectedChapterIndex: Int =
            if (currentChapter == null || !eBookChaptersListUseCase.getChapters().contains(currentChapter)) {
                0
            } else {
                eBookChaptersListUseCase.getChapters().indexOf(currentChapter)
            }

        return view?.showChapters(
            chapters = eBookChaptersListUseCase.getChapters().map { chapter ->
                ChapterViewModel(
                    title = chapter.title,
                    subtitle = formatPageNumber(chapter.firstPagerNumber),
                    additionalData = chapter,
                    nestedElementLevel = chapter.nestedLevel
                )
            },
            selectedPosition = selectedChapterIndex
        )
    }

    fun onChapterClick(pageIndex: Int, hrefId: String, anchorId: String) {
        ebookDataProvider.ebook?.let { ebook ->
            val currentProgress: EbookProgress = ebookProgressNotifier.getProgress()
            readerAnalytics.logPageChange(
                ebook.details().productId,
                pageIndex,
                currentProgress.currentPageInBook,
                currentProgress.totalPagesInBook
            )
        }

        ebookProgressNotifier.resetProgress()
        navigationInteractor.navigateToAnchor(hrefId, anchorId)
        view?.closeScreen()
    }

    /**
     * Converts a 0-based page index to a 1-based label, so 4 becomes "5".
     */
    private fun formatPageNumber(pageNumber: Int): String =
        (pageNumber + 1).toString()

    companion object
}
