/*
 * Binds the recommended categories row by building a new RecommendedCategoryAdapter from the
 * item's categories on each bind and attaching it to the inner RecyclerView.
 */
package com.velvaren.empikapp.ui.categories.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import com.velvaren.empikapp.databinding.ItCategoriesRecommendedBinding
import com.velvaren.empikapp.ui.categories.model.CategoryRecommendedModel
import com.velvaren.empikapp.ui.categories.adapter.RecommendedCategoryAdapter
import com.velvaren.empikapp.ui.categories.model.CategoriesRecommendedViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesViewModel

class RecommendedCategoryViewHolder(
    private val viewBinding: ItCategoriesRecommendedBinding,
    private val inflater: LayoutInflater,
    private val context: Context
) : BaseCategoriesViewHolder(viewBinding.root) {

    private lateinit var recyclerAdapter: RecommendedCategoryAdapter

    override fun bind(categoriesViewModel: CategoriesViewModel, kidsMode: Boolean) {
        // The as? cast gives null for any other view model type, and the adapter then gets an
        // empty list.
        val model = (categoriesViewModel as? CategoriesRecommendedViewModel)

        recyclerAdapter = RecommendedCategoryAdapter(
            inflater,
            model?.categories?.toMutableList() ?: mutableListOf(),
            context
        )
        viewBinding.recyclerView.adapter = recyclerAdapter
    }

    /**
     * Order matters: bind must run first, because recyclerAdapter is lateinit and reading it
     * earlier throws UninitializedPropertyAccessException. Each bind also replaces the adapter, so
     * the listener must be set again after every bind.
     */
    fun setOnItemClickListener(onItemClick: ((model: CategoryRecommendedModel) -> Unit)?) =
        recyclerAdapter.setOnItemClick(onItemClick)
}
