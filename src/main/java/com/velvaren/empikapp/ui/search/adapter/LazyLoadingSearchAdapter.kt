/*
 * Base class for search adapters that holds the shared search state plus the loading and
 * end-of-list flags that paging code reads. The kids-mode flag comes from an IAppStatusProvider
 * injected through Koin.
 */
package com.velvaren.empikapp.ui.search.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class LazyLoadingSearchAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>(), KoinComponent {

    var loading: Boolean = false
    private val appStatusProvider: IAppStatusProvider by inject()
    var searchState = SearchState.RECENT_SEARCHES

    private var endReached = false

    fun isEndReached() = endReached

    fun setEndReached(endReached: Boolean) {
        this.endReached = endReached
    }

    val isOnline: Boolean
        get() = appStatusProvider.isKidsModeEnabled()

    val isShowingRecentSearches: Boolean
        get() = searchState == SearchState.RECENT_SEARCHES

    /**
     * More pages can load only while results are shown and no load is running. endReached is not
     * part of this check.
     */
    val canLoadMore: Boolean
        get() = searchState == SearchState.RESULTS && !loading

    /**
     * Leaves searchState and endReached unchanged: it clears only loading, and subclasses empty
     * their own items in clearItems.
     */
    fun resetSearch() {
        loading = false
        clearItems()
        notifyDataSetChanged()
    }

    abstract fun clearItems()

    enum class SearchState {
        NO_RESULTS,
        RESULTS,
        HINTS,
        RECENT_SEARCHES
    }
}
