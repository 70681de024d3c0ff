/*
 * Loads the current ebook and title into the search view on every onStart and turns search
 * outcomes into navigation. Cancel, back press and item click all end with view close. An item
 * click first asks the navigation interactor to open the chapter and highlight the matched xPath
 * with the query. Every view call is null-safe, so nothing happens when no view is attached.
 */
package com.melsavia.empikebookreader.search

import com.velvaren.empikapp.model.quote.ReaderSearchModel
import com.melsavia.empikebookreader.base.BaseEbookPresenter
import com.melsavia.empikebookreader.content.navigation.EbookReaderNavigationInteractor
import com.melsavia.empikebookreader.content.navigation.HighlightedItem
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider

class EbookSearchScreenPresenter(
    private val ebookDataProvider: EbookDataProvider,
    private val navigationInteractor: EbookReaderNavigationInteractor
) :
    BaseEbookPresenter<EbookSearchScreenView>() {

    private fun loadEbook() {
        // When the provider returns no ebook, the view gets neither a book nor a title.
        ebookDataProvider.getEbook()?.let { ebook ->
            view?.openEbook(ebook.epubBook, ebook.bookModel.productId, ebook.bookModel.isFreeSample())
            // A missing title is shown as an empty string.
            view?.setTitle(ebook.bookModel.title.orEmpty())
        }
    }

    fun handleBackPress(): Boolean {
        view?.close()
        return false
    }

    fun onStart() {
        loadEbook()
    }

    fun onSearchCancelled() {
        view?.close()
    }

    /**
     * The result is null when no view is attached.
     */
    fun onSearchItemClicked(readerSearchModel: ReaderSearchModel): Unit? {
        navigationInteractor.navigateToHighlight(
            readerSearchModel.chapterHref,
            HighlightedItem(readerSearchModel.xPath, readerSearchModel.query)
        )
        return view?.close()
    }
}
