/*
 * Common base for the categories list's row holders, which the adapter binds with a row model and
 * the kids-mode flag.
 */
package com.velvaren.empikapp.ui.categories.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.ui.categories.model.CategoriesViewModel

abstract class BaseCategoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(categoriesViewModel: CategoriesViewModel, kidsMode: Boolean)
}
