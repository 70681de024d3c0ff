package com.velvaren.empikapp.ui.search.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the view of one search list row and adds no fields.
 */
class SearchItemViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
