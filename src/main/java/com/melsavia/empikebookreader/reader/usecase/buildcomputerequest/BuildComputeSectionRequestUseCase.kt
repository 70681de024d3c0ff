/*
 * Collects everything needed to lay out one section of the book. setUp stores the book, its
 * unpacked folder, this product's bookmarks and the quotes by href. buildRequest then reads those
 * fields for one href, so it must run after setUp; otherwise its Maybe completes empty.
 */
package com.melsavia.empikebookreader.reader.usecase.buildcomputerequest

import com.google.gson.Gson
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.highlights.UserQuoteReconstructModel
import com.melsavia.empikebookreader.computation.model.ComputeSectionRequest
import com.melsavia.empikebookreader.model.StyleModel
import com.melsavia.kotlinepubreader.model.EpubBook
import com.melsavia.kotlinepubreader.model.EpubTableOfContentsReference
import io.reactivex.rxjava3.core.Maybe
import java.io.File

/**
 * Builds the paging request of one spine section: its unpacked file URL and text, the table of
 * contents anchors in it, and the bookmarks and highlights to place.
 */
class BuildComputeSectionRequestUseCase(
    private val gson: Gson,
) {
    private var path: String = ""
    private var epubBook: EpubBook? = null
    private var bookmarks: List<BookmarkModel> = emptyList()
    private var quotes: Map<String, List<UserQuoteReconstructModel>> = emptyMap()

    fun setUp(
        productId: String,
        path: String,
        epubBook: EpubBook,
        bookmarks: List<BookmarkModel>?,
        styleModel: StyleModel?,
        quotes: Map<String, List<UserQuoteReconstructModel>>,
    ) {
        this.path = path
        this.epubBook = epubBook
        // A null list counts as empty. Bookmarks of other products are dropped here, so
        // buildRequest only has to filter by href.
        this.bookmarks = bookmarks.orEmpty().filter { it.productId == productId }
        this.quotes = quotes
    }

    /**
     * fromCallable runs on subscription. A null return makes the Maybe complete without a value,
     * which happens when setUp was not called or the book has no resource at href.
     */
    fun buildRequest(href: String): Maybe<ComputeSectionRequest> = Maybe.fromCallable {
        val book = epubBook ?: return@fromCallable null
        val resource = book.resources[href] ?: return@fromCallable null
        // Example: path "/files/b1", basePath "OEBPS/" and href "ch1.xhtml" give the file URI of
        // /files/b1/OEBPS/ch1.xhtml. Each quote becomes its own JSON string.
        ComputeSectionRequest(
            sectionUrl = File(path, book.basePath + href).toURI().toString(),
            content = String(resource.data, Charsets.UTF_8),
            href = href,
            anchorsList = book.tableOfContents.references.anchorsIn(href),
            bookmarksList = bookmarks.filter { it.href == href },
            quoteSelectionsList = quotes[href].orEmpty().map { gson.toJson(it) }
        )
    }

    /**
     * Walks the table of contents depth-first. An entry's id counts when it is non-empty and the
     * entry points at href; its children are searched either way. distinct keeps the first
     * occurrence of each id.
     */
    private fun List<EpubTableOfContentsReference>.anchorsIn(href: String): List<String> = flatMap {
        listOfNotNull(it.id.takeIf { id -> id.isNotEmpty() && it.resource.href == href }) + it.children.anchorsIn(href)
    }.distinct()
}
