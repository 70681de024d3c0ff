/*
 * Moves the reader between pages and sections of a computed ebook, keeping reading progress in the
 * progress notifier and driving the view through the callback. Sections come from the data
 * provider as an ordered set, and a book page number is the sum of the page counts of the sections
 * before the current one. The callback stores the current section, so each jump sets it with
 * notifySectionChanged and then reads it back. Page steps write the new progress first, then
 * either reload content or call onLoadSection, which reads the chapter page back from that
 * progress. Without a callback, progress still updates but nothing is shown.
 */
package com.melsavia.empikebookreader.content.navigation

import com.velvaren.empikapp.extension.removeLast
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import java.util.TreeSet
import kotlin.math.max
import kotlin.math.min

internal class EbookReaderNavigationInteractorImpl(
    private val ebookProgressNotifier: EbookProgressNotifier,
    private val ebookDataProvider: EbookDataProvider,
) : EbookReaderNavigationInteractor {

    /**
     * Receives every view effect; while null, progress still changes but nothing is shown, closed
     * or reported missing. Only setCallback changes it.
     */
    var callback: EbookReaderNavigationInterfaceCallback? = null
        private set

    /**
     * Sections in the set's iteration order; previous and next section steps and book page sums
     * all follow that order. When null, navigateToSection and the chapter-boundary page steps do
     * nothing.
     */
    private fun getSections(): TreeSet<ComputeSectionResult>? = ebookDataProvider.getComputedSections()
    /**
     * The current section lives in the callback, not here, so it is null without a callback and
     * otherwise is whatever setCurrentSection last stored.
     */
    private fun getCurrentSection(): ComputeSectionResult? = callback?.getCurrentSection()

    /**
     * Clamps the chapter page into the current section and shifts the book page by the same
     * amount: a 10-page section with page 12 and pageInBook 52 gives chapter page 9 and book page
     * 49. With no current section both values pass through unchanged. Only progress and setPage
     * are touched, and content is not reloaded.
     */
    private fun updatePosition(page: Int, pageInBook: Int) {
        var chapterPage = page
        getCurrentSection()?.let { section ->
            chapterPage = clampPage(page, section)
        }
        val offsetInBook = page - chapterPage
        val bookPage = pageInBook - offsetInBook
        ebookProgressNotifier.updateProgress(
            currentPageInBook = bookPage,
            currentPageInChapter = chapterPage,
        )
        callback?.setPage(page)
    }

    /**
     * Keeps page within 0..pageCount-1; a section with zero pages yields -1.
     */
    private fun clampPage(page: Int, section: ComputeSectionResult): Int {
        return min(max(0, page), section.pageCount - 1)
    }

    /**
     * Shared by anchor, highlight and section loads: closes the view, stores the section matching
     * href, then renders whatever the callback now reports as current, using every section before
     * it as the book page offset.
     */
    private fun navigateToSection(
        href: String,
        page: Int = 0,
        anchor: String? = null,
        highlight: HighlightedItem? = null,
    ) {
        getSections()?.let { sections ->
            callback?.close()
            val newSection = sections.find { it.href == href }
            notifySectionChanged(newSection)
            // in case it's not found
            val lastSection = getCurrentSection()
            if (lastSection != null) {
                // The subset from the first section up to lastSection, exclusive, holds every
                // section ordered before it; applySections sums their pages into the book page.
                val subTreeSection = sections.subSet(sections.first(), true, lastSection, false)
                applySections(
                    currentSection = lastSection,
                    computedSections = subTreeSection,
                    page = page,
                    anchor = anchor,
                    highlight = highlight,
                )
            } else {
                // Reached when the callback reports no current section after the update.
                callback?.showSectionNotFound()
            }
        }
    }

    /**
     * The book page is the sum of the page counts in computedSections plus the clamped chapter
     * page: preceding sections of 5 and 8 pages and page 3 in a 10-page section give book page 16,
     * chapter page 3 of 10.
     */
    private fun applySections(
        currentSection: ComputeSectionResult?,
        computedSections: Collection<ComputeSectionResult>,
        page: Int,
        anchor: String? = null,
        highlight: HighlightedItem? = null,
    ) {
        if (currentSection != null) {
            val clampedPage = clampPage(page, currentSection)
            val currentSectionHref = currentSection.href
            val currentSectionPageCount = currentSection.pageCount
            val totalPagesInBook = computedSections.fold(initial = 0) { acc, section ->
                acc + section.pageCount
            }
            ebookProgressNotifier.updateProgress(
                currentChapterHref = currentSectionHref,
                currentPageInBook = totalPagesInBook + clampedPage,
                currentPageInChapter = clampedPage,
                totalPagesInChapter = currentSectionPageCount,
            )
            // Content is shown only with a callback; the fallthrough to showSectionNotFound is
            // then a no-op, so a missing section is reported only when currentSection is null.
            if (callback != null) {
                callback?.showContent(
                    pageUrl = currentSection.sectionUrl,
                    content = currentSection.formattedContent,
                    selectedAnchorId = anchor,
                    highlight = highlight,
                )
                return
            }
        }
        callback?.showSectionNotFound()
    }

    private fun notifySectionChanged(newSection: ComputeSectionResult?) {
        callback?.setCurrentSection(newSection)
    }

    override fun onLoadSection(href: String, anchorId: String?) {
        // Reuses the chapter page already stored in progress. Page steps store their target
        // chapter page before calling here, which is how they land on the previous section's last
        // page or the next section's first.
        val page = ebookProgressNotifier.getProgress().currentPageInChapter
        navigateToSection(
            href = href,
            page = page,
            anchor = anchorId,
        )
    }

    /**
     * Highlights always open at chapter page 0, and the item is passed on to showContent.
     */
    override fun navigateToHighlight(chapterHref: String, item: HighlightedItem) {
        navigateToSection(
            href = chapterHref,
            highlight = item,
        )
    }

    /**
     * Trusts the given pages as they are, without clamping, and shows the section without anchor
     * or highlight; unlike navigateToSection it does not close the view first. An href with no
     * match leads to showSectionNotFound.
     */
    override fun navigateToChapterPosition(href: String?, pageInChapter: Int, pageInBook: Int) {
        getSections()
            ?.find { it.href == href }
            ?.let { foundSection ->
                notifySectionChanged(foundSection)
                ebookProgressNotifier.updateProgress(
                    currentChapterHref = foundSection.href,
                    currentPageInBook = pageInBook,
                    currentPageInChapter = pageInChapter,
                    totalPagesInChapter = foundSection.pageCount,
                )
                if (callback != null) {
                    callback?.showContent(
                        foundSection.sectionUrl,
                        foundSection.formattedContent,
                    )
                    return
                }
            }
        callback?.showSectionNotFound()
    }

    override fun navigateToPreviousPage() {
        val progress = ebookProgressNotifier.getProgress()
        var page = progress.currentPageInChapter
        var pageInBook = progress.currentPageInBook
        when {
            // should not go back after index 0
            pageInBook == 0 -> return

            pageInBook < 0 -> {
                // should quit navigation - go to page 0
                ebookProgressNotifier.updateProgress(currentPageInBook = 0, currentPageInChapter = 0)
            }

            page == 0 -> {
                // Navigate to the end of the previous section
                getSections()?.let { sections ->
                    val idx = sections.indexOf(getCurrentSection())
                    // An index of 0 and an index of -1 (current section not in the set) both fall
                    // back to the first section.
                    val previousSection = sections.elementAt(if (idx > 0) idx - 1 else 0)
                    // Progress is written before onLoadSection, which reads the chapter page back,
                    // so the previous section opens on its last page.
                    pageInBook--
                    ebookProgressNotifier.updateProgress(
                        currentPageInBook = pageInBook,
                        currentPageInChapter = previousSection.pageCount - 1,
                    )
                    onLoadSection(href = previousSection.href)
                }
            }

            else -> {
                // Navigate to the previous page
                page--
                pageInBook--
                ebookProgressNotifier.updateProgress(
                    currentPageInBook = pageInBook,
                    currentPageInChapter = page,
                )
                // The view redraws from the updated progress, as on the next-page path.
                callback?.reloadContent()
            }
        }
    }

    /**
     * page is a zero-based book page. Sections are collected until their pages cover page + 1:
     * with sections of 5, 8 and 10 pages and page 7, the first two are collected, the 8-page one
     * becomes the target with 5 pages before it, and the section page is 2. A page past the end
     * selects the last section and a negative page the first, and the chapter page is clamped
     * later.
     */
    override fun navigateToPageInBook(page: Int, forceLoad: Boolean) {
        // The view is closed even when no section is found or only the position changes.
        callback?.close()
        val sections = buildList {
            var pages = 0
            getSections()?.let {
                for (section in it) {
                    add(section)
                    pages += section.pageCount
                    if (pages >= page + 1) {
                        break
                    }
                }
            }
        }.toMutableList()
        if (sections.isNotEmpty()) {
            val currentSection = sections.removeLast()
            val pagesCountInBook = sections.fold(0) { acc, section ->
                acc + section.pageCount
            }
            val pageInSection = page - pagesCountInBook
            // Staying in the same section without forceLoad only moves the position; otherwise the
            // section is stored, read back from the callback and re-rendered.
            if (getCurrentSection() == currentSection && !forceLoad) {
                updatePosition(page = pageInSection, pageInBook = page)
            } else {
                notifySectionChanged(currentSection)
                applySections(
                    currentSection = getCurrentSection(),
                    computedSections = sections,
                    page = pageInSection,
                )
            }
        }
    }

    override fun setCallback(callback: EbookReaderNavigationInterfaceCallback?) {
        this.callback = callback
    }

    /**
     * Keeps the chapter's start in the book fixed: book page 20 at chapter page 4 with a new page
     * 7 gives book page 23, and updatePosition then clamps both to the current section.
     */
    override fun navigateToPage(page: Int) {
        val progress = ebookProgressNotifier.getProgress()
        val newPageInChapter = page
        val newPageInBook = progress.currentPageInBook - progress.currentPageInChapter +
            newPageInChapter
        updatePosition(page = newPageInChapter, pageInBook = newPageInBook)
    }

    override fun navigateToAnchor(href: String, anchorId: String) {
        navigateToSection(href = href, anchor = anchorId)
    }

    override fun navigateToNextPage() {
        val progress = ebookProgressNotifier.getProgress()
        val pageInChapter = progress.currentPageInChapter
        // The page one past the current one, checked against the book's total before anything is
        // written.
        val pageInBook = progress.currentPageInBook + 1

        when {
            // should not go further than the end of the book
            pageInBook == progress.totalPagesInBook -> {
                return
            }

            // should not go out of book - go to last page
            pageInBook > progress.totalPagesInBook -> {
                // Pulls back by the overshoot: with a total of 100, book page 104 and chapter page
                // 12, the overshoot is 5, giving chapter page 7 and book page 99.
                val newPageInChapter =
                    pageInChapter - (pageInBook - progress.totalPagesInBook)
                ebookProgressNotifier.updateProgress(
                    currentPageInBook = progress.totalPagesInBook - 1,
                    currentPageInChapter = newPageInChapter,
                )
            }

            // I am at the end of the chapter - go to the next chapter
            getCurrentSection()?.let { pageInChapter + 1 == it.pageCount } == true -> {
                // If sections are null nothing moves. The next section opens at page 0 because
                // onLoadSection reads that chapter page from progress.
                getSections()?.let { sections ->
                    val nextSection = sections.elementAtOrNull(
                        sections.indexOf(getCurrentSection()) + 1,
                    )
                    if (nextSection != null) {
                        ebookProgressNotifier.updateProgress(
                            currentPageInBook = pageInBook,
                            currentPageInChapter = 0,
                        )
                        onLoadSection(href = nextSection.href)
                    } else {
                        // should not go further than the end of the book
                        return
                    }
                }

            }

            else -> {
                ebookProgressNotifier.updateProgress(
                    currentPageInBook = pageInBook,
                    currentPageInChapter = pageInChapter + 1,
                )
                callback?.reloadContent()
            }
        }
    }

    companion object
}
