package com.melsavia.empikebookreader.loader.usecase.downloadstate

import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.model.StyleModel

/**
 * Whether the open book keeps its own style, and setting it; the style itself is written by the reader when the
 * style panel closes (after comparing it with the style the pages were computed with) and saved with the position.
 */
class ReadEBookStateUseCase(
    private val ebookDataProvider: EbookDataProvider,
) {
    /**
     * Read on each access, so it follows whichever book the provider holds; with no book,
     * hasBookStyle is false.
     */
    private val readerStateModel get() = ebookDataProvider.ebook?.state?.readerStateModel

    fun hasBookStyle(): Boolean = readerStateModel?.defaultStyleOverridden == true

    /**
     * Only the flag changes here: null clears it, any style sets it; with no book open nothing
     * happens.
     */
    fun saveBookStyle(styleModel: StyleModel?) {
        readerStateModel?.apply {
            defaultStyleOverridden = styleModel != null
        }
    }
}
