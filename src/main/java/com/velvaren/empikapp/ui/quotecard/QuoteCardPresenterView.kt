/*
 * Lists the screen operations that the quote card presenter calls. It covers note editing and
 * display, copying, sharing, removal, opening the reader or the book, and error and save feedback.
 */
package com.velvaren.empikapp.ui.quotecard

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.mvp.IProgressBarPresenterView

interface QuoteCardPresenterView : IProgressBarPresenterView {
    fun showAddNoteButton()
    fun showNoteContent(noteContent: String)
    fun showNoteMenu()
    fun hideNoteEditor()
    fun showNoteEditor()
    fun setNoteText(noteText: String)
    fun copyQuote(quoteId: String)
    fun shareQuote(quote: String, authors: String, title: String)
    fun removeOwnQuote(quoteId: String)
    fun removeForeignQuote(quoteId: String)
    fun openQuoteInReader(quoteId: String)
    fun showErrorMessage()
    fun setSaveEnabled()
    /**
     * Receives true when the edited note differs from the stored one.
     */
    fun hideNoteHint(noteChanged: Boolean)
    fun showNoteSaved()
    fun showBookWithQuote(book: BookModel, quote: UsersQuoteModel)
    fun showQuoteDetails(quote: UsersQuoteModel)
}
