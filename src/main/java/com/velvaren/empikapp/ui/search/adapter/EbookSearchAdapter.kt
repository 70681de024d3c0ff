/*
 * Shows in-book search as a RecyclerView list whose rows depend on the inherited searchState.
 * showRecentSearches and showSearchResults store new data, set the state and refresh the whole
 * list. getItemCount and getItemViewType read that state to decide how many rows exist and which
 * layout each row uses. onCreateViewHolder and onBindViewHolder then turn those view types into
 * holders and fill them. Results are kept as one flat list that mixes chapter-name headers with
 * result items, so a row's type comes from the class of the element at its position.
 */
package com.velvaren.empikapp.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItReaderNoRecentSearchesBinding
import com.velvaren.empikapp.databinding.ItReaderSearchBinding
import com.velvaren.empikapp.databinding.ItReaderSearchHeaderBinding
import com.velvaren.empikapp.databinding.ItRecentSearchHeaderBinding
import com.velvaren.empikapp.databinding.ItSearchHintBinding
import com.velvaren.empikapp.databinding.ItSearchNoResultsHeaderBinding
import com.velvaren.empikapp.extension.setHighlightedText
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.model.quote.ReaderSearchModel
import com.velvaren.empikapp.ui.search.adapter.LazyLoadingSearchAdapter.SearchState
import com.velvaren.norlenex.design.views.utils.applyKidsModeHeaderStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeStyle

class EbookSearchAdapter : LazyLoadingSearchAdapter<EbookSearchAdapter.EbookSearchViewHolder>() {

    private var resultsListener: ((ReaderSearchModel) -> Unit)? = null
    private var recentSearchListener: ((String) -> Unit)? = null

    /**
     * Flat list for the RESULTS state. String elements are chapter headers and ReaderSearchModel
     * elements are hits, and each header comes before the hits that follow it.
     */
    private var searchResults: MutableList<Any> = mutableListOf()
    private var recentSearches: List<String> = emptyList()

    /**
     * Set from outside the adapter and only used as the format argument for the message shown when
     * there are no recent searches.
     */
    var searchQuery: String = ""
    /**
     * Query from the last showSearchResults call, used when binding result rows. It is kept apart
     * from searchQuery, so changing searchQuery does not change how rows already shown are bound.
     */
    private var resultQuery = ""

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_RECENT_SEARCH = 2
        private const val VIEW_TYPE_RECENT_SEARCH_HEADER = 3
        private const val VIEW_TYPE_NO_RESULTS_HEADER = 4
        private const val VIEW_TYPE_NO_RECENT_SEARCHES = 5
    }

    /**
     * Any other state, such as HINTS, raises IllegalStateException here and in getItemCount.
     */
    override fun getItemViewType(position: Int): Int = when (searchState) {
        SearchState.RESULTS -> {
            if (searchResults[position] is String) {
                VIEW_TYPE_HEADER
            } else {
                VIEW_TYPE_ITEM
            }
        }
        SearchState.RECENT_SEARCHES -> {
            when {
                // An empty recent list still gives one row, because the count is size + 1, and
                // that row is the no-recent-searches message.
                recentSearches.isEmpty() -> VIEW_TYPE_NO_RECENT_SEARCHES
                // With entries, row 0 is the header and row n shows recentSearches[n - 1]. For
                // example, three entries give rows 0 to 3.
                position == 0 -> VIEW_TYPE_RECENT_SEARCH_HEADER
                else -> VIEW_TYPE_RECENT_SEARCH
            }
        }
        SearchState.NO_RESULTS -> VIEW_TYPE_NO_RESULTS_HEADER
        else -> error("Wrong search type!")
    }

    override fun getItemCount(): Int = when (searchState) {
        SearchState.RESULTS -> searchResults.size
        SearchState.RECENT_SEARCHES -> recentSearches.size + 1
        // NO_RESULTS always shows exactly one header row.
        SearchState.NO_RESULTS -> 1
        else -> error("Wrong search type!")
    }

    /**
     * Only the result list is emptied, while recentSearches and searchState stay as they are. In
     * RESULTS the list then has zero rows.
     */
    override fun clearItems() {
        searchResults.clear()
    }

    /**
     * The stored listener is used by rows bound after this call, and the full refresh rebinds
     * every row.
     */
    fun showRecentSearches(data: List<String>, clickListener: (String) -> Unit) {
        searchState = SearchState.RECENT_SEARCHES
        recentSearches = data
        recentSearchListener = clickListener
        notifyDataSetChanged()
    }

    fun showSearchResults(
        query: String,
        searchResults: List<ReaderSearchModel>,
        eBookReaderSearchListener: (ReaderSearchModel) -> Unit
    ) {
        searchState = SearchState.RESULTS
        resultsListener = eBookReaderSearchListener
        resultQuery = query
        // A new list replaces the old one instead of clearing it. The parameter of the same name
        // shadows the field, so the field is reached through this.
        this.searchResults = mutableListOf()
        if (searchResults.isNotEmpty()) {
            var lastHeader = ""
            for (result in searchResults) {
                // A header is added whenever chapterName differs from the previous result's.
                // Chapters A, A, B, A give [A, a1, a2, B, b1, A, a3], so a chapter that comes back
                // after another one gets a second header.
                if (lastHeader != result.chapterName) {
                    this.searchResults.add(result.chapterName)
                    lastHeader = result.chapterName
                }
                this.searchResults.add(result)
            }
        } else {
            // An empty result list switches to NO_RESULTS, and the newly emptied flat list,
            // listener and query stay stored.
            searchState = SearchState.NO_RESULTS
        }
        notifyDataSetChanged()
    }

    /**
     * Holders are matched by class, which follows the view type chosen for the same position. The
     * casts below depend on that element being a String for headers and a ReaderSearchModel for
     * items.
     */
    override fun onBindViewHolder(holder: EbookSearchViewHolder, position: Int) {
        if (holder is EbookSearchViewHolder.DefaultViewHolder) {
            // No action
        } else if (holder is EbookSearchViewHolder.ReaderSearchHeaderViewHolder) {
            holder.bindHeader(searchResults[position] as String)
        } else if (holder is EbookSearchViewHolder.ReaderSearchViewHolder) {
            holder.bind(resultQuery, searchResults[position] as ReaderSearchModel, resultsListener)
        } else if (holder is EbookSearchViewHolder.SearchHintViewHolder) {
            // The index is offset by one because row 0 is the recent-searches header.
            holder.bind(recentSearches[position - 1], recentSearchListener)
        } else if (holder is EbookSearchViewHolder.NoRecentSearchesViewHolder) {
            holder.bindText(holder.itemView.context.getString(R.string.G2, searchQuery))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookSearchViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItReaderSearchHeaderBinding.inflate(layoutInflater, parent, false)
                EbookSearchViewHolder.ReaderSearchHeaderViewHolder(binding)
            }
            VIEW_TYPE_ITEM -> {
                val binding = ItReaderSearchBinding.inflate(layoutInflater, parent, false)
                EbookSearchViewHolder.ReaderSearchViewHolder(binding)
            }
            VIEW_TYPE_RECENT_SEARCH -> {
                val binding = ItSearchHintBinding.inflate(layoutInflater, parent, false)
                EbookSearchViewHolder.SearchHintViewHolder(binding)
            }
            VIEW_TYPE_RECENT_SEARCH_HEADER -> {
                val binding = ItRecentSearchHeaderBinding.inflate(layoutInflater, parent, false)
                val viewHolder = EbookSearchViewHolder.DefaultViewHolder(binding)
                // isOnline returns the kids-mode flag from the app status provider. The style is
                // applied only when the holder is created, so a later change of the flag does not
                // restyle holders that already exist.
                if (isOnline) {
                    (viewHolder.viewBinding as ItRecentSearchHeaderBinding).textView.applyKidsModeHeaderStyle()
                }
                viewHolder
            }
            VIEW_TYPE_NO_RESULTS_HEADER -> {
                val binding = ItSearchNoResultsHeaderBinding.inflate(layoutInflater, parent, false)
                val viewHolder = EbookSearchViewHolder.DefaultViewHolder(binding)
                // Same kids-mode check as above, but it applies the plain style instead of the
                // header style.
                if (isOnline) {
                    (viewHolder.viewBinding as ItSearchNoResultsHeaderBinding).textView.applyKidsModeStyle()
                }
                viewHolder
            }
            VIEW_TYPE_NO_RECENT_SEARCHES -> {
                val binding = ItReaderNoRecentSearchesBinding.inflate(layoutInflater, parent, false)
                EbookSearchViewHolder.NoRecentSearchesViewHolder(binding)
            }
            else -> throw UnsupportedOperationException("Wrong viewType in adapter")
        }
    }

    sealed class EbookSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Used for rows with no per-position data. The binding is public so onCreateViewHolder can
         * cast it and style its text view.
         */
        class DefaultViewHolder(val viewBinding: ViewBinding) : EbookSearchViewHolder(viewBinding.root)

        class ReaderSearchViewHolder(private val viewBinding: ItReaderSearchBinding) : EbookSearchViewHolder(viewBinding.root) {

            fun bind(query: String, model: ReaderSearchModel, itemClickListener: ((ReaderSearchModel) -> Unit)?) {
                // Fills the hint view through the setHighlightedText extension, passing the
                // result's sentenceContent and the query of the shown results.
                viewBinding.hint.setHighlightedText(model.sentenceContent, query)
                // A tap passes back the bound model, and with a null listener the tap does
                // nothing.
                viewBinding.container.setOnClickAntiSpam {
                    itemClickListener?.invoke(model)
                }
            }
        }

        class ReaderSearchHeaderViewHolder(private val viewBinding: ItReaderSearchHeaderBinding) : EbookSearchViewHolder(viewBinding.root) {

            fun bindHeader(headerText: String) {
                viewBinding.textView.text = headerText
            }
        }

        class SearchHintViewHolder(private val viewBinding: ItSearchHintBinding) : EbookSearchViewHolder(viewBinding.root) {

            fun bind(recentSearch: String, itemClickListener: ((String) -> Unit)?) {
                viewBinding.textView.text = recentSearch
                // A tap passes the shown recent search text to the listener given to
                // showRecentSearches.
                viewBinding.root.setOnClickAntiSpam {
                    itemClickListener?.invoke(recentSearch)
                }
            }
        }

        class NoRecentSearchesViewHolder(private val viewBinding: ItReaderNoRecentSearchesBinding) : EbookSearchViewHolder(viewBinding.root) {

            fun bindText(text: String) {
                viewBinding.message.text = text
            }
        }
    }
}
