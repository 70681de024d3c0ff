/*
 * The adapter holds a copy of the categories that setItems replaces wholesale. Click listeners are
 * read when a row is tapped, so they may be set before or after binding. Position 0 is the details
 * row, and category n sits at position n + 1. Every row uses one layout and one view type. Because
 * a recycled holder may have shown the other kind of row, each bind sets every text, visibility
 * and click handler again.
 */
package com.norlenex.contestvoting.ui.categoriesscreen

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.data.domain.ContestCategory
import com.norlenex.contestvoting.databinding.ItContestCategoriesHeaderBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam

/**
 * The first row leads to the contest details; every other row is one category, with its icon, the
 * number of its products and whether the user has voted in it.
 */
class ContestCategoriesAdapter(
    private val layoutInflater: LayoutInflater
) : RecyclerView.Adapter<ContestCategoriesAdapter.RowViewHolder>() {

    private val categories = mutableListOf<ContestCategory>()
    private var onCategoryClick: ((ContestCategory) -> Unit)? = null
    private var onShowContestDetailsClick: (() -> Unit)? = null

    /**
     * A full refresh rebinds every row, including the details row at position 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ContestCategory>) {
        categories.clear()
        categories.addAll(items)
        notifyDataSetChanged()
    }

    fun setOnCategoryClickListener(listener: (ContestCategory) -> Unit) {
        onCategoryClick = listener
    }

    fun setOnShowContestDetailsClickListener(listener: () -> Unit) {
        onShowContestDetailsClick = listener
    }

    /**
     * One extra row for the details entry, so an empty list still shows that one row.
     */
    override fun getItemCount(): Int = categories.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowViewHolder(ItContestCategoriesHeaderBinding.inflate(layoutInflater, parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        with(holder.binding) {
            if (position == 0) {
                titleText.setText(R.string.contest_categories_details_title)
                subtitleText.setText(R.string.contest_voting_rules_info)
                subtitleText.isVisible = true
                iconImage.isVisible = false
                countText.isVisible = false
                root.setOnClickAntiSpam { onShowContestDetailsClick?.invoke() }
            } else {
                val category = categories[position - 1]
                titleText.text = category.title
                // The subtitle text is set again because a recycled holder may still show the
                // rules text of the details row.
                subtitleText.setText(R.string.contest_category_voted)
                subtitleText.isVisible = category.hasVote
                // With no icon the old image is left in place but hidden by the next line.
                category.icon?.let(iconImage::setImageResource)
                iconImage.isVisible = category.icon != null
                countText.text = category.products.size.toString()
                countText.isVisible = true
                // A tap before any listener is set does nothing.
                root.setOnClickAntiSpam { onCategoryClick?.invoke(category) }
            }
        }
    }

    class RowViewHolder(val binding: ItContestCategoriesHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
