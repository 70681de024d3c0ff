/*
 * Provides in-book search for an e-book reader on top of a generic overlay search view, with the
 * results and recent searches shown through an adapter. User actions are handed to a presenter
 * obtained from the view's scope: typing does nothing, and only a submitted query starts a search.
 * The presenter is attached once the layout is inflated and is given the book, product id and
 * analytics through initForBook. The scope is closed when the view leaves the window.
 */
package com.velvaren.empikapp.ui.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.velvaren.empikapp.R
import com.velvaren.empikapp.model.quote.ReaderSearchModel
import com.velvaren.empikapp.ui.search.adapter.EbookSearchAdapter
import com.velvaren.empikapp.ui.search.presenter.EbookSearchPresenter
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderFactory
import com.velvaren.norlenex.analytics.ReaderAnalytics
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.melsavia.kotlinepubreader.model.EpubBook
import org.koin.core.component.inject

class EbookSearchView(
    context: Context,
    attrs: AttributeSet?
) : SearchViewWithOverlay<List<ReaderSearchModel>, String, EbookSearchAdapter.EbookSearchViewHolder>(context, attrs) {

    override val searchAdapter = EbookSearchAdapter()

    override val noDataPlaceholderFactory: NoDataPlaceholderFactory by inject()

    /**
     * Resolved from the view's scope on first access, with synchronized lazy initialization.
     */
    override val presenter: EbookSearchPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get() }

    private val readerAnalytics: ReaderAnalytics by inject()

    var title = ""
        set(value) {
            field = value
            // Keeps the adapter's query text equal to the title.
            searchAdapter.searchQuery = value
        }

    var onSearchItemClickedListener: ((ReaderSearchModel) -> Unit)? = null
        set(value) {
            // The presenter gets a wrapper rather than the raw listener. After forwarding the item
            // it closes the overlay and runs the cancel path. Even a null listener installs the
            // wrapper, so a selection still closes the search.
            presenter.setSearchItemClickListener { item ->
                value?.invoke(item)
                hideOverlay()
                onSearchCancelClicked()
            }
            field = value
        }

    var onSearchCancelClickedListener: (() -> Unit)? = null

    init {
        setHint(R.string.ebook_search_hint)
    }

    override fun onDetachedFromWindow() {
        // Closes the scope that supplied the presenter before the normal detach handling runs.
        scope.close()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The presenter receives this view only after the child views are inflated.
        presenter.attachView(this)
    }

    fun initForBook(eBook: EpubBook, productId: String, resetAnalyticsSession: Boolean) {
        presenter.setBook(eBook)
        presenter.setProductId(productId)
        // The flag is passed straight through to the analytics object, and that object is then
        // handed to the presenter.
        readerAnalytics.resetSession(resetAnalyticsSession)
        presenter.setAnalytics(readerAnalytics)
    }

    override fun showSearchResults(model: List<ReaderSearchModel>) {
        // On a result click the keyboard is hidden and the current query is stored before the
        // selection is reported.
        searchAdapter.showSearchResults(query, model) {
            viewBinding.searchEditText.hideKeyboard()
            presenter.setSearchQuery(query)
            presenter.onSearchResultSelected(it)
        }
        presenter.onSearchResultsShown()
    }

    override fun setRecentSearches(recentSearches: List<String>) {
        searchAdapter.showRecentSearches(recentSearches) { recentSearch ->
            setSearchQueryAndSubmit(recentSearch)
            presenter.onRecentSearchSelected(recentSearch)
        }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    override fun onSearchCancelClicked() {
        onSearchCancelClickedListener?.invoke()
    }

    override fun onQueryChanged(query: String) {
        // ignore
    }

    /**
     * Only submission searches, since onQueryChanged ignores typing.
     */
    override fun onQuerySubmitted(query: String) = presenter.search(query)

    override fun onSearchClosed() {}

}
