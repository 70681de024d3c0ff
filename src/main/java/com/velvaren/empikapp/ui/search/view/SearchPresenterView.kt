/*
 * Defines the calls a search presenter makes on its view: T is the result payload and K the
 * recent-search item type. It also inherits no-internet handling.
 */
package com.velvaren.empikapp.ui.search.view

import com.velvaren.empikapp.mvp.INoInternetPresenterView

interface SearchPresenterView<T, K> : INoInternetPresenterView {

    fun onQueryChanged(query: String)

    fun showSuggestions(query: String)

    fun onClearRequested()

    fun showSearchResults(data: T)

    fun clearSearchField()

    fun setClearButtonVisibility(isVisible: Boolean)

    fun setRecentSearches(recentSearches: List<K>)

}
