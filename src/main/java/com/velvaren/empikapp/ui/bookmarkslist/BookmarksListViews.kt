package com.velvaren.empikapp.ui.bookmarkslist

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ABookmarksBinding
import com.velvaren.empikapp.ui.search.view.SearchView
import com.velvaren.empikapp.view.common.VelvarenToolbarView
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val ABookmarksBinding.bookmarkListCustomToolbar: VelvarenToolbarView
    get() = toolbarView

internal val ABookmarksBinding.bookmarkListRecyclerView: RecyclerView
    get() = recyclerView

internal val ABookmarksBinding.bookmarkListSearchView: SearchView
    get() = searchView

internal val ABookmarksBinding.bookmarkListNoDataPlaceholder: NoDataPlaceholderView
    get() = noDataPlaceholderView

internal val ABookmarksBinding.bookmarkListProgressBar: ProgressBar
    get() = progressBar

/**
 * Both use the design library's kids mode style. Only the toolbar's call passes true.
 */
internal fun VelvarenToolbarView.applyKidsModeToolbarStyle() = applyKidsModeStyle(true)

internal fun NoDataPlaceholderView.applyKidsModePlaceholderStyle() = applyKidsModeStyle()
