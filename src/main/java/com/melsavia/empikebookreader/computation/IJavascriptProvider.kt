package com.melsavia.empikebookreader.computation

import com.velvaren.empikapp.model.bookmarks.BookmarkTagToXPathModel
import com.melsavia.empikebookreader.model.StyleModel

/**
 * Scripts run in the reader's WebViews. Pages are screen-wide CSS columns; results come back as
 * JSON through evaluateJavascript.
 */
interface IJavascriptProvider {
    /** Applies the paging layout and the style (between the STYLE_START and STYLE_END markers). */
    fun computeScript(styleModel: StyleModel, reload: Boolean): String
    /** Number of pages of the loaded section. */
    fun docTypeScript(): String
    /** {map: {anchorId: page}} for the given element ids. */
    fun anchorsScript(anchors: List<String>): String
    /** {map: {bookmarkId: bookmark with its page}} for the given bookmarks. */
    fun bookmarkTagsScript(bookmarks: List<BookmarkTagToXPathModel>): String
    /** Draws the given highlights (UserQuoteReconstructModel JSON each) and returns the page's HTML. */
    fun quoteSelectionsScript(quoteSelections: List<String>): String
    /** {map: {quoteId: page}} for the drawn highlights. */
    fun contentStatusScript(): String
    /** Shows the given page of the section. */
    fun pageScript(page: Int): String
    /** Shows the element with the given id and returns its page. */
    fun anchorPageScript(anchorId: String): String
    /** Shows the element at xPath, marking query in it, and returns its page. */
    fun highlightScript(xPath: String, query: String?): String
    /** Draws the current text selection as a highlight and returns it as UserQuoteTagModel JSON. */
    fun selectionScript(quoteTagId: String): String
    /** Removes the given highlights and returns the page's HTML. */
    fun removeQuotesScript(quoteIds: List<String>): String
    /** The first element shown on the current page, as {isTagBefore, xPath}. */
    fun bookmarkTagScript(): String
    /**
     * Clears the browser's text selection only; highlights already drawn as spans stay in the
     * page.
     */
    fun clearSelectionScript(): String
    /**
     * The document's current HTML, with drawn highlights and, once computeScript has run, the
     * reader style element.
     */
    fun htmlScript(): String
}
