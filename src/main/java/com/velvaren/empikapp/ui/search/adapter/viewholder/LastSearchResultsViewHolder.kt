/*
 * Holds the binding of one recent-results list row so an adapter can fill it.
 */
package com.velvaren.empikapp.ui.search.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItLastSearchResultsBinding

class LastSearchResultsViewHolder(val binding: ItLastSearchResultsBinding) : RecyclerView.ViewHolder(binding.root)
