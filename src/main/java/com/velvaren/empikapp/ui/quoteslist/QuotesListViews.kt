/*
 * Each alias returns the binding's view directly on every access, with no lookup or cached state.
 * Renaming a layout id therefore means changing only the getter here. The two helpers hide the
 * empty-state placeholder and the toolbar.
 */
package com.velvaren.empikapp.ui.quoteslist

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.AQuotesBinding
import com.velvaren.empikapp.ui.search.view.SearchView
import com.velvaren.empikapp.view.common.VelvarenToolbarView
import com.velvaren.empikapp.view.common.nodataplaceholder.NoDataPlaceholderView
import com.velvaren.norlenex.design.views.utils.gone

/*
 * The names this screen uses for the views of its layout.
 */

internal val AQuotesBinding.quotesListCustomToolbar: VelvarenToolbarView
    get() = toolbar

internal val AQuotesBinding.quotesListRecyclerView: RecyclerView
    get() = quotesList

internal val AQuotesBinding.quotesListSearchView: SearchView
    get() = searchView

internal val AQuotesBinding.quotesListNoDataPlaceholder: NoDataPlaceholderView
    get() = emptyPlaceholder

internal val AQuotesBinding.quotesListProgressBar: ProgressBar
    get() = progressBar

/**
 * Both hide helpers only call the design library's gone(), so they behave exactly as that helper
 * does.
 */
internal fun NoDataPlaceholderView.hide() = gone()

internal fun VelvarenToolbarView.hideToolbar() = gone()
