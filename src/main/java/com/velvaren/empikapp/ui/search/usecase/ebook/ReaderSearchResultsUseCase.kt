/*
 * The search runs on subscription and scans each spine document as plain text, taking chapter
 * names from the table of contents.
 */
package com.velvaren.empikapp.ui.search.usecase.ebook

import com.melsavia.kotlinepubreader.model.EpubBook
import com.velvaren.empikapp.model.quote.ReaderSearchModel
import io.reactivex.rxjava3.core.Single

/**
 * Finds a phrase in the text of a book's chapters, in reading order; each hit is the sentence that
 * holds it.
 */
class ReaderSearchResultsUseCase {

    fun search(book: EpubBook, query: String): Single<List<ReaderSearchModel>> = Single.fromCallable {
        val phrase = query.trim()
        // Maps each resource href to its table-of-contents label; a spine item without an entry
        // falls back to the book title.
        val chapterNames = book.tableOfContents.references.associate { it.resource.href to it.label }
        book.spine?.references.orEmpty().flatMap { reference ->
            val href = reference.resource.href
            // Markup becomes spaces and whitespace runs collapse, so "<p>Hi.</p>\n<p>Yo!</p>"
            // becomes " Hi. Yo! " before splitting.
            val text = String(reference.resource.data).replace(TAGS, " ").replace(SPACES, " ")
            // SENTENCE takes each run of non-terminal characters plus its closing marks, e.g. "
            // Hi." and " Yo!"; matching ignores case, and a blank phrase yields no hits.
            SENTENCE.findAll(text).map { it.value.trim() }
                .filter { phrase.isNotEmpty() && it.contains(phrase, ignoreCase = true) }
                .map { ReaderSearchModel(href, chapterNames[href] ?: book.title, 0, it, "", phrase) }
                .toList()
        }
    }

    companion object {
        private val TAGS = Regex("<[^>]*>")
        private val SPACES = Regex("\\s+")
        private val SENTENCE = Regex("[^.!?]+[.!?]*")
    }
}
