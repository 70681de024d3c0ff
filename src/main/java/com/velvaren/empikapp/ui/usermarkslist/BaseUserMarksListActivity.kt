/*
 * Shows a product's user marks in a list and lets the user search them, remove them, and open
 * items or product details. Subclasses supply the views, adapters, both presenters and the string
 * resources. onCreate binds the two presenters, wires the search view, toolbar and adapter
 * listeners, then asks the list presenter to load by the intent's product id. One RecyclerView
 * switches between three adapters: marks, search results and last searches. Both back paths go
 * through the list presenter so that removed item ids can be handed back.
 */
package com.velvaren.empikapp.ui.usermarkslist

import android.os.Bundle
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.invisible
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.ui.product.ProductDetailsActivity
import com.velvaren.empikapp.ui.search.adapter.LastSearchResultsAdapter
import com.velvaren.empikapp.ui.search.data.model.SearchItemModel
import com.velvaren.empikapp.ui.search.data.model.SearchProductItemModel
import com.velvaren.empikapp.ui.search.view.SearchView
import com.velvaren.empikapp.ui.usermarkslist.adapter.BaseUserMarksListRecyclerAdapter
import com.velvaren.empikapp.ui.usermarkslist.adapter.BaseUserMarksSearchRecyclerAdapter
import com.velvaren.empikapp.ui.usermarkslist.search.BaseUserMarksSearchPresenter
import com.velvaren.empikapp.ui.usermarkslist.search.UserMarksSearchPresenterView
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.empikapp.view.common.VelvarenToolbarView
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import java.util.Locale

/**
 * Base Activity to implement a screen displaying user marks list
 */
abstract class BaseUserMarksListActivity<
        T : SearchItemModel,
        K : SearchProductItemModel,
        V : UserMarksListPresenterView<in T>,
        VIEW_BINDING : ViewBinding>
    : BaseKidsModeActivity(),
    UserMarksListPresenterView<T>,
    UserMarksSearchPresenterView<T, K> {

    companion object {}

    /**
     * These getters are called on every use instead of being cached, so each must return the same
     * instance every time; otherwise listeners set in onCreate end up on another object.
     */
    abstract fun getPresenter(): BaseUserMarksListPresenter<T, V>
    abstract fun getSearchPresenter(): BaseUserMarksSearchPresenter<T, K>

    abstract fun getProgressBar(): ProgressBar
    abstract fun getRecyclerView(): RecyclerView
    abstract fun getAdapter(): BaseUserMarksListRecyclerAdapter<T>
    abstract fun getSearchAdapter(): BaseUserMarksSearchRecyclerAdapter<T, K, *>
    abstract fun getPlaceholderView(): NoDataPlaceholderView
    abstract fun getViewBinding(): VIEW_BINDING
    abstract fun getToolbar(): VelvarenToolbarView
    abstract fun getSearchView(): SearchView

    /**
     * 0 (the default) shows the product title as it is.
     */
    @StringRes
    open fun getTitleResId(): Int = 0

    /**
     * Placeholder title for showEmptyState2, when the presenter gets no marks.
     */
    @StringRes
    abstract fun getEmptyTitleResId(): Int

    /**
     * Placeholder title for showNoResults, which shows it with no subtitle.
     */
    @StringRes
    abstract fun getErrorTitleResId(): Int

    /**
     * Defaults to getSubtitleResId, which is itself 0 unless overridden.
     */
    @StringRes
    open fun getEmptySubtitleResId(): Int = getSubtitleResId()

    @StringRes
    open fun getSubtitleResId(): Int = 0

    /**
     * 0 (the default) keeps the search view's own hint.
     */
    @StringRes
    open fun getSearchHintResId(): Int = 0

    /**
     * Called once in onCreate, after the content view is set, with the current isKidsMode() value.
     */
    open fun applyKidsMode(isKidsMode: Boolean) {}

    open fun setContentHidden(hidden: Boolean) {}

    /**
     * False when the extra is absent; the base presenter passes it on as canOpen =
     * !isOpenedFromOutside.
     */
    protected val isOpenedFromOutside: Boolean by lazy {
        intent.getBooleanExtra(
            "EXTRA_OPENED_FROM_OUTSIDE",
            false
        )
    }

    /**
     * A missing extra becomes empty here, but initialize receives the raw extra, so a missing id
     * closes the screen before anything loads.
     */
    protected val productId: String by lazy { intent.getStringExtra("EXTRA_PRODUCT_ID").orEmpty() }

    // adapter holding last search results
    private var lastSearchResultsAdapter: LastSearchResultsAdapter =
            LastSearchResultsAdapter()

    /**
     * The content view must be set before any view getter is used, and both presenters are bound
     * before initialize triggers their callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getViewBinding().root)
        applyKidsMode(isKidsMode())

        bindPresenter()

        bindView(getSearchPresenter(), this)

        initSearchView()
        initToolbar()
        initAdapters()

        // Load data
        getPresenter().initialize(
            intent.getStringExtra("EXTRA_PRODUCT_ID"),
            intent.getStringExtra("EXTRA_TITLE")
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindPresenter() {
        // The cast to V is unchecked at runtime, so the concrete subclass must itself implement V.
        bindView(getPresenter(), this as V)
    }

    @Suppress("UNCHECKED_CAST")
    private fun initAdapters() {
        // One layout manager serves all three adapters that get swapped in.
        getRecyclerView().layoutManager = LinearLayoutManager(this)

        // User marks list
        getAdapter().apply {
            // fromSearch is false here and true in the search adapter; the base presenter ignores
            // it and shows the item.
            contentClickListener = {
                getPresenter().onItemClicked(it as T, false, isOpenedFromOutside)
            }
            // The presenter removes the mark, refreshes the library and records the id, then shows
            // the new list or, if it is empty, returns the removed ids.
            setActionClickListener {
                getPresenter().onRemoveClicked(it as T)
            }
        }

        // User marks search list with containing items
        getSearchAdapter().apply {
            setContentClickListener {
                getPresenter().onItemClicked(it as T, true, isOpenedFromOutside)
            }
            setActionClickListener {
                getPresenter().onProductClicked(it)
            }
        }

        // Last search results list
        lastSearchResultsAdapter.apply {
            // Tapping a previous query hands it to the search presenter.
            setOnItemClickListener {
                getSearchPresenter().showSearchQuery(it)
            }
        }
    }

    private fun initSearchView() {
        getSearchView().apply {
            if (getSearchHintResId() != 0) setHint(getSearchHintResId())
            // Searches within this product, then takes focus off the search field.
            setSearchSubmitListener {
                getSearchPresenter().searchForProduct(productId, it)
                clearFocus()
            }
            // Every change is forwarded, and the clear icon shows only while the text is
            // non-empty.
            setSearchQueryChangedListener {
                getSearchPresenter().onSearchQueryChanged(productId, it)
                setClearSearchIconVisibility(it.isNotEmpty())
            }
        }
    }

    private fun initToolbar() {
        // Same path as onBackPressed: hide the keyboard, then the presenter closes or returns
        // removed ids.
        getToolbar().setOnBackIconViewClicked {
            this.hideKeyboard()

            getPresenter().handleBack()
        }
    }

    override fun openProductDetails(productId: String) {
        startActivity(ProductDetailsActivity.createIntent(this, productId))
    }

    //region View Presenter
    override fun showProgress() {
        getProgressBar().show()
    }

    override fun hideProgress() {
        getProgressBar().hide()
    }

    /**
     * With no marks there is nothing to search, so the search view is made invisible too.
     */
    override fun showEmptyState2() {
        getRecyclerView().hide()
        showPlaceholder(getEmptyTitleResId(), getEmptySubtitleResId())
        getSearchView().invisible()
    }

    override fun setToolbarTitle(title: String) {
        // With a title resource, the title fills its format argument; for example, "Marks: %s"
        // with the title "Book" gives "Marks: Book".
        getToolbar().title = if (getTitleResId() == 0) title else String.format(Locale.getDefault(), getString(getTitleResId()), title)
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Restores the marks adapter, because search or last searches may have replaced it.
     */
    override fun showUserMarks(data: List<T>) {
        getRecyclerView().adapter = getAdapter()
        getAdapter().submitList(data)

        showResults()
    }

    /**
     * Keeps search visible so the user can try another query.
     */
    override fun showNoResults() {
        getRecyclerView().hide()
        showPlaceholder(getErrorTitleResId())

        getSearchView().visible()
    }

    /**
     * Swaps in the search adapter, fed with the query, the matching marks and the products.
     */
    override fun showResults(query: String, data: List<T>, productData: List<K>) {
        getRecyclerView().adapter = getSearchAdapter()
        getSearchAdapter().updateData(query, data, productData)

        showResults()
    }

    /**
     * Reloads the full marks list for this product instead of showing a placeholder.
     */
    override fun showEmptyState() {
        getPresenter().reloadData(productId)
    }

    /**
     * Only the list is made visible; the placeholder is left as it is.
     */
    override fun showLastSearches(lastSearchResults: List<String>) {
        getRecyclerView().adapter = lastSearchResultsAdapter
        lastSearchResultsAdapter.setResults(lastSearchResults)
        getRecyclerView().visible()
    }

    override fun clearResults() {
        getSearchView().setClearSearchIconVisibility(false)
    }

    private fun showResults() {
        getRecyclerView().show()
        getPlaceholderView().hide()
        getSearchView().visible()
    }

    /**
     * Loading is shown only through the clear icon, not the progress bar.
     */
    override fun showLoading() {
        getSearchView().setClearSearchIconVisibility(true)
    }

    override fun showSearchQuery(query: String) {
        getSearchView().setText(query)
    }
    //endregion

    private fun showPlaceholder(@StringRes titleResId: Int, @StringRes subtitleResId: Int? = null) {
        // subtitleResId stays null unless given, as with showNoResults.
        getPlaceholderView().apply {
            setContent(titleResId, subtitleResId)

            show()
        }
    }

    override fun onBackPressed() {
        this.hideKeyboard()

        getPresenter().handleBack()
    }
}
