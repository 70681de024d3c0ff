/*
 * Base class for a search bar whose list shows in an overlay placed in a container that the host
 * supplies. setupSearch must run first: it inflates and hides the overlay, hooks its list to the
 * subclass's adapter and routes the bar's active, text and submit events to showOverlay and the
 * abstract query callbacks. Showing the overlay blocks touches on the wrapped views behind it.
 * Hiding it unblocks them, clears the text, deactivates the bar and tells the subclass it closed.
 * A Koin scope tied to this view serves subclass dependencies and is closed on detach.
 */
package com.velvaren.empikapp.ui.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.IOverlaySearchViewBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.ui.search.adapter.LazyLoadingSearchAdapter
import com.velvaren.empikapp.view.common.ViewsWithTouchEventsLockWrapper
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderFactory
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * A search bar whose suggestions and results show in an overlay laid over the screen's content,
 * in the container given to [setupSearch]. While the overlay is up, the views behind it take no
 * touches. T is the results type, K the recent search type.
 */
abstract class SearchViewWithOverlay<T, K, VH : RecyclerView.ViewHolder>(context: Context, attrs: AttributeSet?) :
    SearchView(context, attrs), SearchPresenterView<T, K>, KoinScopeComponent {

    /**
     * Created lazily; if nothing used it, closing it in onDetachedFromWindow creates it first.
     */
    override val scope: Scope by lazy { createScope(this) }

    abstract val searchAdapter: LazyLoadingSearchAdapter<VH>
    abstract val noDataPlaceholderFactory: NoDataPlaceholderFactory
    abstract val presenter: Any

    /**
     * Null until setupSearch; the overlay helpers use safe calls, so before setup they do nothing.
     */
    protected var overlayBinding: IOverlaySearchViewBinding? = null
    private var touchLockWrapper: ViewsWithTouchEventsLockWrapper<*>? = null

    /**
     * False before setup, and whenever View.isShown is false, e.g. while the overlay or an
     * ancestor is hidden.
     */
    val isOverlayShown: Boolean get() = overlayBinding?.root?.isShown == true

    fun setupSearch(
        touchLockWrapper: ViewsWithTouchEventsLockWrapper<*>,
        overlayContainer: ViewGroup,
        fragmentManager: FragmentManager,
    ) {
        this.touchLockWrapper = touchLockWrapper
        // attachToParent is true, so the overlay is added to overlayContainer here.
        overlayBinding = IOverlaySearchViewBinding.inflate(LayoutInflater.from(context), overlayContainer, true).apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = searchAdapter
            filterBar.hide()
            // The overlay starts hidden with its filter bar hidden.
            root.hide()
        }
        // Becoming active opens the overlay, but becoming inactive does not close it; closing is
        // left to hideOverlay.
        setSearchIsActiveListener { active -> if (active) showOverlay() }
        setSearchQueryChangedListener { onQueryChanged(it) }
        setSearchSubmitListener { onQuerySubmitted(it) }
    }

    /** As [setupSearch], for a screen that is only search: the overlay shows at once when asked. */
    fun setup(
        touchLockWrapper: ViewsWithTouchEventsLockWrapper<*>,
        overlayContainer: ViewGroup,
        fragmentManager: FragmentManager,
        showOverlay: Boolean,
    ) {
        setupSearch(touchLockWrapper, overlayContainer, fragmentManager)
        if (showOverlay) showOverlay()
    }

    fun onHostResume() = refreshState()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.close()
    }

    /** A submitted query: the enter key or a picked suggestion. */
    abstract fun onQuerySubmitted(query: String)

    abstract fun onSearchCancelClicked()

    abstract fun onSearchClosed()

    fun openSearch() = activateSearch()

    /**
     * Puts the query into the field and submits it directly, without going through the bar's
     * submit listener.
     */
    fun setSearchQueryAndSubmit(query: String) {
        setText(query)
        onQuerySubmitted(query)
    }

    fun setSearchExpanded(expanded: Boolean) {
        if (expanded) showOverlay() else hideOverlay()
    }

    fun refreshState() = updateKidsModeStyle()

    /** True when the back press closed the overlay. */
    fun handleBackPressed(): Boolean {
        // Returns false when the overlay is not shown, so the host handles back itself; otherwise
        // it cancels and closes the search.
        if (!isOverlayShown) return false
        onSearchCancelClicked()
        hideOverlay()
        return true
    }

    fun showOverlay() {
        overlayBinding?.root?.show()
        // Views behind the overlay receive no touches until hideOverlay enables them again.
        touchLockWrapper?.setTouchEventsEnabled(false)
    }

    fun hideOverlay() {
        overlayBinding?.root?.hide()
        touchLockWrapper?.setTouchEventsEnabled(true)
        clearText()
        // The bar is deactivated only if it is still active; then onSearchClosed lets the subclass
        // reset.
        if (active) setSearchActiveState(false)
        onSearchClosed()
    }

    fun showProgress() {
        overlayBinding?.progressBar?.show()
    }

    fun hideProgress() {
        overlayBinding?.progressBar?.hide()
    }

    override fun showSuggestions(query: String) = setText(query)

    override fun onClearRequested() = clearText()

    override fun clearSearchField() = clearText()

    /**
     * The clear icon's action goes to onClearRequested, which empties the field.
     */
    override fun setClearButtonVisibility(isVisible: Boolean) = setClearSearchIconVisibility(isVisible) { onClearRequested() }
}
