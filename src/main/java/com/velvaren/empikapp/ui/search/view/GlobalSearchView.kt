/*
 * Concrete overlay search bar for the global catalogue search. It takes its presenter from its own
 * Koin scope, attaches itself after inflation and asks for recent items each time it joins a
 * window. The view callbacks turn presenter output into adapter calls. Paging runs through a
 * scroll listener that is installed on the overlay list once results arrive; it sets the adapter's
 * loading flag before asking for the next page, and showSearchResults clears that flag again.
 */
package com.velvaren.empikapp.ui.search.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.search.adapter.GlobalSearchAdapter
import com.velvaren.empikapp.ui.search.adapter.LazyLoadingSearchAdapter.SearchState
import com.velvaren.empikapp.ui.search.presenter.GlobalSearchPresenter
import com.velvaren.empikapp.ui.search.usecase.global.GlobalSearchResults
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderFactory
import com.velvaren.remoteconfig.IRemoteConfigProvider
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The search bar of the categories tab: hints, recent phrases and titles, and the catalogue's
 * results in the overlay; a result opens the product.
 */
class GlobalSearchView(context: Context, attrs: AttributeSet?) :
    SearchViewWithOverlay<GlobalSearchResults, String, GlobalSearchAdapter.GlobalSearchViewHolder>(context, attrs),
    GlobalSearchPresenterView {

    override val searchAdapter = GlobalSearchAdapter(context, get<IRemoteConfigProvider>())

    override val noDataPlaceholderFactory: NoDataPlaceholderFactory by inject()

    /**
     * Created on first use from the view's own scope, which the base class closes when the view
     * leaves the window.
     */
    override val presenter: GlobalSearchPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get() }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs before onAttachedToWindow, so the presenter has its view before the
        // first recent-items load.
        presenter.attachView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.loadRecentSearches()
    }

    private val loadMoreListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Asks for more only at the bottom of the list, while the adapter's canLoadMore holds
            // and its end is not reached; loading is set before the request.
            if (!recyclerView.canScrollVertically(1) && searchAdapter.canLoadMore && !searchAdapter.isEndReached()) {
                searchAdapter.loading = true
                presenter.onScrolledToLastItem()
            }
        }
    }

    override fun onQueryChanged(query: String) = presenter.onQueryChanged(query)

    override fun onQuerySubmitted(query: String) {
        // Old results and the end flag are cleared before the presenter loads page one, because
        // later pages are appended.
        searchAdapter.resetSearch()
        searchAdapter.setEndReached(false)
        presenter.onQuerySubmitted(query)
    }

    override fun showHints(hints: List<String>) {
        searchAdapter.setHints(hints) { setSearchQueryAndSubmit(it) }
    }

    override fun showSearchResults(data: GlobalSearchResults) {
        overlayBinding?.recyclerView?.run {
            // Removing before adding keeps one listener registered however many pages arrive.
            removeOnScrollListener(loadMoreListener)
            addOnScrollListener(loadMoreListener)
        }
        searchAdapter.loading = false
        // data.isLastPage tells the adapter whether more pages may follow.
        searchAdapter.appendBookResults(data.books, { book, _ -> presenter.onResultClicked(book) }, data.isLastPage)
    }

    override fun setRecentSearches(recentSearches: List<String>) {
        searchAdapter.setRecentPhrases(recentSearches, { presenter.onRecentPhraseClicked(it) }, { presenter.clearRecentPhrases() })
    }

    override fun setRecentBooks(books: List<BookModel>) {
        // Any shown results are reset before the recent books are set.
        searchAdapter.resetSearch()
        searchAdapter.setRecentBooks(books, { book, _ -> presenter.onResultClicked(book) }, { presenter.clearRecentBooks() })
    }

    override fun showLoading() = showProgress()

    override fun hideLoading() = hideProgress()

    override fun openProduct(book: BookModel) {
        context.startActivity(ProductDetailsActivity.createIntent(context, book.productId, SOURCE_SEARCH))
    }

    override fun onSearchCancelClicked() = presenter.onSearchCancelled()

    override fun onSearchClosed() {
        // Closing the overlay puts the adapter back in its recent-searches state and reloads them
        // for the next opening.
        searchAdapter.searchState = SearchState.RECENT_SEARCHES
        presenter.loadRecentSearches()
    }

    companion object {
        private const val SOURCE_SEARCH = "SEARCH"
    }
}
