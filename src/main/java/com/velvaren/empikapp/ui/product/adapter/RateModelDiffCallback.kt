package com.velvaren.empikapp.ui.product.adapter

import androidx.recyclerview.widget.DiffUtil
import com.velvaren.empikapp.model.product.RateModel

/**
 * Reviews are the same item when their ids match; a changed blocked flag or text rebinds it.
 */
class RateModelDiffCallback : DiffUtil.ItemCallback<RateModel>() {
    /**
     * Reviews are matched by reviewId alone, so a review whose text or rating changes keeps its
     * row.
     */
    override fun areItemsTheSame(oldItem: RateModel, newItem: RateModel) = oldItem.reviewId == newItem.reviewId

    /**
     * This is data-class equality, so any changed field, including the blocked flag, triggers a
     * rebind.
     */
    override fun areContentsTheSame(oldItem: RateModel, newItem: RateModel) = oldItem == newItem
}
