/*
 * Flattens an EPUB table of contents into chapters tagged with nesting depth and absolute start
 * page, and maps the reader's current page back to one of them. buildChapters turns section page
 * counts into running start pages before walking the tree, and getCurrentChapter needs that list
 * filled first.
 */
package com.melsavia.empikebookreader.reader.usecase.chapterslist

import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.ebookchapters.model.ChapterElementModel
import com.melsavia.empikebookreader.reader.notifier.EbookProgressNotifier
import com.melsavia.kotlinepubreader.model.EpubTableOfContents
import com.melsavia.kotlinepubreader.model.EpubTableOfContentsReference

class EBookChaptersListUseCase(
    private val ebookProgressNotifier: EbookProgressNotifier
) {

    private val chapters = mutableListOf<ChapterElementModel>()

    fun getChapters() = chapters

    private fun findOffsetInElement(
        chaptersInfo: Set<ComputeSectionResult>,
        href: String,
        id: String
    ): Int {
        // Gives the anchor's page within its own section, or 0 when the section or the anchor id
        // is not found, so the chapter falls on the section's first page.
        return chaptersInfo
            .find { it.href == href }
            ?.chapterAnchorIdToPageMap
            ?.get(id) ?: 0
    }

    private fun addChapters(
        references: List<EpubTableOfContentsReference>,
        pageOffsets: Map<String, Int>,
        chaptersInfo: Set<ComputeSectionResult>,
        depth: Int
    ) {
        references.forEach { reference ->
            val id = reference.id
            val label = reference.label
            val resource = reference.resource
            val children = reference.children
            val elementOffset = pageOffsets[resource.href] ?: 0
            val offset = elementOffset + findOffsetInElement(chaptersInfo, resource.href, id)
            chapters.add(ChapterElementModel(label, resource.href, offset, id, depth))
            addChapters(children, pageOffsets, chaptersInfo, depth + 1)
        }
    }

    fun clearChapters() {
        chapters.clear()
    }

    fun buildChapters(
        epubTableOfContents: EpubTableOfContents,
        computedSections: Set<ComputeSectionResult>
    ) {
        val pageOffsets = hashMapOf<String, Int>()
        var offset = 0
        // Start pages add up in the set's iteration order, so page counts 3 and 5 give start pages
        // 0 and 3.
        computedSections.forEach { element ->
            pageOffsets[element.href] = offset
            offset += element.pageCount
        }
        // Appends to the existing list, so clearChapters is needed before a rebuild or entries
        // repeat.
        addChapters(epubTableOfContents.references, pageOffsets, computedSections, 0)
    }

    fun getCurrentChapter(): ChapterElementModel {
        val offset = ebookProgressNotifier.getProgress().currentPageInBook
        // first() throws when no chapters have been built.
        if (offset < 0) return chapters.first()
        var result = chapters.first()
        // Keeps the last chapter starting at or before the current page. With starts 0, 4 and 9,
        // page 5 returns the chapter at 4, and a page past every start ends on the last chapter.
        for (value in chapters) {
            if (offset < value.firstPagerNumber)
                return result
            result = value
        }
        return chapters.last()
    }

    companion object
}
