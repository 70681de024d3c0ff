/*
 * Lists previous search strings in a RecyclerView, one string per row, and reports a row's string
 * when it is tapped. setResults replaces the whole list and refreshes it.
 */
package com.velvaren.empikapp.ui.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItLastSearchResultsBinding
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.ui.search.adapter.viewholder.LastSearchResultsViewHolder

class LastSearchResultsAdapter : RecyclerView.Adapter<LastSearchResultsViewHolder>() {

    /**
     * Set only through setResults. That call must come before the RecyclerView asks for the item
     * count, or reading this field throws UninitializedPropertyAccessException.
     */
    private lateinit var data: List<String>

    private var itemClickListener: ((String) -> Unit)? = null

    override fun getItemCount() = data.size

    fun setResults(lastSearchResults: List<String>) {
        data = lastSearchResults
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LastSearchResultsViewHolder, position: Int) {
        val result = data[position]

        with(holder.binding) {
            // The listener field is read when the row is clicked, so a listener set after binding
            // still applies.
            container.setOnClickListener { itemClickListener?.invoke(result) }
            resultText.text = result
            // Every row except the last shows a divider. With three items, rows 0 and 1 show it
            // and row 2 hides it.
            dividerView.setVisible(position != data.size - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastSearchResultsViewHolder {
        val inflater = parent.context.getLayoutInflater()
        val itemViewBinding = ItLastSearchResultsBinding.inflate(inflater, parent, false)
        return LastSearchResultsViewHolder(itemViewBinding)
    }

    fun setOnItemClickListener(listener: ((String) -> Unit)?) {
        itemClickListener = listener
    }
}
