/*
 * Shows selectable category items, each with a title, an icon loaded from a URI and a background
 * that marks whether it is selected. bind pushes an item's state into the views and wires a click
 * that hands the bound item back to the owner's callback. The owner then submits a new list, which
 * the diff callback compares by whole-value equality.
 */
package com.velvaren.onboarding.ui.onboardingStep4SpecialCategories

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.onboarding.R
import com.velvaren.onboarding.data.model.SpecialCategoryItemModel
import com.velvaren.onboarding.databinding.ItOnboardingSpecialCategoryBinding

internal class OnboardingSpecialCategoriesAdapter(
    private val onItemClicked: (SpecialCategoryItemModel) -> Unit,
) : ListAdapter<SpecialCategoryItemModel, OnboardingSpecialCategoriesAdapter.SpecialCategoryViewHolder>(
    SpecialCategoryDiff()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialCategoryViewHolder =
        SpecialCategoryViewHolder(ItOnboardingSpecialCategoryBinding.inflate(parent.context.getLayoutInflater(), parent, false))

    override fun onBindViewHolder(holder: SpecialCategoryViewHolder, position: Int) =
        holder.bind(getItem(position), onItemClicked)

    class SpecialCategoryViewHolder(
        private val binding: ItOnboardingSpecialCategoryBinding
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bind(item: SpecialCategoryItemModel, onItemClicked: (SpecialCategoryItemModel) -> Unit) {
            // The background is picked again on every bind, so a recycled view never keeps the
            // previous item's selected look.
            binding.containerLayout.background = ContextCompat.getDrawable(
                binding.root.context,
                if (item.isSelected)
                    R.drawable.bg_special_category_selected
                else
                    R.drawable.bg_special_category_unselected
            )
            binding.titleText.setText(item.name)
            binding.imageView.setEnableWrapContent(true)
            binding.imageView.setImageURI(item.icon)

            // The listener captures the item as bound now, so the callback receives that snapshot
            // with its current isSelected flag, and each bind replaces the previous listener.
            binding.root.setOnClickAntiSpam { onItemClicked(item) }
        }
    }

    class SpecialCategoryDiff : DiffUtil.ItemCallback<SpecialCategoryItemModel>() {
        /**
         * Identity here is whole-value equality, so an item whose isSelected flips counts as a
         * different item, and the list sees a removal plus an insertion rather than a change.
         */
        override fun areItemsTheSame(oldItem: SpecialCategoryItemModel, newItem: SpecialCategoryItemModel): Boolean =
            oldItem == newItem


        override fun areContentsTheSame(oldItem: SpecialCategoryItemModel, newItem: SpecialCategoryItemModel): Boolean =
            oldItem == newItem
    }
}
