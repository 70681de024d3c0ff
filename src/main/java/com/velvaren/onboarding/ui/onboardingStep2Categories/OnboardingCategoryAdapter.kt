/*
 * Shows a flat list of categories and subcategories in one RecyclerView, picking a layout for each
 * row by the item's type. ListAdapter diffs each submitted list with Diff and binds each row by
 * holder kind, marking selected rows with another background and reporting every click as the
 * row's model through onItemClick. The adapter keeps no selection state of its own, so the caller
 * must submit a new list before a click shows on screen.
 */
package com.velvaren.onboarding.ui.onboardingStep2Categories

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.onboarding.R
import com.velvaren.onboarding.data.model.OnboardingCategoryModel
import com.velvaren.onboarding.data.model.OnboardingSubCategoryModel
import com.velvaren.onboarding.databinding.ItOnboardingCategoryBinding
import com.velvaren.onboarding.databinding.ItOnboardingSubcategoryBinding
import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingExpandableModel

class OnboardingCategoryAdapter(val onItemClick: (OnboardingExpandableModel) -> Unit) : ListAdapter<OnboardingExpandableModel, OnboardingCategoryAdapter.BaseExpandableViewHolder>(Diff()) {

    override fun onBindViewHolder(holder: BaseExpandableViewHolder, position: Int) {
        when (holder) {
            is BaseExpandableViewHolder.CategoryViewHolder -> bindCategory(holder, getItem(position) as OnboardingCategoryModel)
            is BaseExpandableViewHolder.SubCategoryViewHolder -> bindSubCategory(holder, getItem(position) as OnboardingSubCategoryModel)
        }
    }

    /**
     * getItemViewType only produces the two constants below, so the throwing branch is reached
     * only for some other view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseExpandableViewHolder =
        when (viewType) {
            CATEGORY_VIEW_TYPE -> BaseExpandableViewHolder.CategoryViewHolder(ItOnboardingCategoryBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            SUB_CATEGORY_VIEW_TYPE -> BaseExpandableViewHolder.SubCategoryViewHolder(ItOnboardingSubcategoryBinding.inflate(parent.context.getLayoutInflater(), parent, false))
            else -> throw IllegalStateException("missing view type")
        }

    /**
     * Any item that is not an OnboardingCategoryModel counts as a subcategory, so a list of
     * category, sub, sub, category gives types 0, 1, 1, 0. The casts in onBindViewHolder depend on
     * this.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is OnboardingCategoryModel) CATEGORY_VIEW_TYPE else SUB_CATEGORY_VIEW_TYPE

    private fun bindCategory(holder: BaseExpandableViewHolder.CategoryViewHolder, model: OnboardingCategoryModel) {
        with(holder.binding) {
            titleText.setText(model.name)
            // Only a selected category shows iconView and the selected background.
            iconView.isVisible = model.isSelected
            val backgroundResId = if (model.isSelected) R.drawable.bg_onboarding_item_selected else R.drawable.bg_onboarding_item
            containerLayout.background = ContextCompat.getDrawable(root.context, backgroundResId)
            imageView.setImageURI(model.imageUrl)
            root.setOnClickAntiSpam { onItemClick.invoke(model) }
        }
    }

    private fun bindSubCategory(holder: BaseExpandableViewHolder.SubCategoryViewHolder, model: OnboardingSubCategoryModel) {
        with(holder.binding) {
            titleText.setText(model.name)
            val backgroundResId = if (model.isSelected) R.drawable.bg_onboarding_item_selected else R.drawable.bg_onboarding_item
            // A subcategory marks selection on separatorView rather than on a container.
            separatorView.background = ContextCompat.getDrawable(holder.binding.root.context, backgroundResId)
            root.setOnClickAntiSpam { onItemClick.invoke(model) }
        }
    }

    class Diff : DiffUtil.ItemCallback<OnboardingExpandableModel>() {
        override fun areContentsTheSame(oldItem: OnboardingExpandableModel, newItem: OnboardingExpandableModel): Boolean {
            // Only these two flags are compared, so a changed name or image under the same id does
            // not rebind the row.
            return oldItem.isExpanded == newItem.isExpanded && oldItem.isSelected == newItem.isSelected
        }

        override fun areItemsTheSame(oldItem: OnboardingExpandableModel, newItem: OnboardingExpandableModel): Boolean {
            // Rows are matched by id alone, whatever their kind.
            return oldItem.id == newItem.id
        }
    }

    sealed class BaseExpandableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        class CategoryViewHolder(val binding: ItOnboardingCategoryBinding) : BaseExpandableViewHolder(binding.root)
        class SubCategoryViewHolder(val binding: ItOnboardingSubcategoryBinding) : BaseExpandableViewHolder(binding.root)
    }

    companion object {
        /**
         * Values returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val CATEGORY_VIEW_TYPE = 0
        private const val SUB_CATEGORY_VIEW_TYPE = 1
    }
}
