/*
 * Shows product tiles, each with a cover image, title, author and rating, in a RecyclerView and
 * reports taps through onItemClickListener. Lists given to submitList are diffed with whole-object
 * equality. onCreateViewHolder inflates a fresh binding per holder, and onBindViewHolder fills it
 * from the tile and attaches the click handler.
 */
package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItRecommendedCategoryProductSummaryBinding
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.ui.recommendedcategories.model.RecommendedCategoryProductTile
import com.velvaren.norlenex.design.utils.imagesloading.loadImageUrl

class CategoryProductsAdapter :
    ListAdapter<RecommendedCategoryProductTile, CategoryProductsAdapter.RecommendedCategoryItemViewHolder>(
        RecommendedCategoryProductTileDiffCallback()
    ) {

    /**
     * Assigned by the host. While it is null, taps do nothing. The callback receives the tapped
     * tile's productId.
     */
    var onItemClickListener: ((categoryId: String?) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendedCategoryItemViewHolder {
        return RecommendedCategoryItemViewHolder(
            ItRecommendedCategoryProductSummaryBinding.inflate(
                parent.context.getLayoutInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecommendedCategoryItemViewHolder, position: Int) {
        holder.bind(getItem(position))
        // Set again on every bind, replacing the handler left from the holder's previous tile. The
        // tile is looked up with getItem at the moment of the tap.
        holder.itemView.setOnClickAntiSpam {
            onItemClickListener?.invoke(getItem(position).productId)
        }
    }

    class RecommendedCategoryItemViewHolder(private val binding: ItRecommendedCategoryProductSummaryBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(data: RecommendedCategoryProductTile) {
            with(binding) {
                // Set on every bind so that a recycled holder shows the placeholder, not the
                // previous tile's cover, while the new URL loads.
                simpleDraweeView.hierarchy.setPlaceholderImage(R.drawable.S0)
                simpleDraweeView.loadImageUrl(
                    data.coverUrl
                )
                // All three texts are rewritten on every bind, so a recycled view never keeps text
                // from an earlier tile.
                textView.setText(data.title)
                textView3.setText(data.author)
                textView2.setText(data.rating)
            }
        }
    }

    /**
     * Both checks compare the whole tile with equals. A tile with any changed field is therefore
     * treated as a different item and removed and reinserted, not updated in place.
     */
    class RecommendedCategoryProductTileDiffCallback : DiffUtil.ItemCallback<RecommendedCategoryProductTile>() {
        override fun areItemsTheSame(
            oldItem: RecommendedCategoryProductTile,
            newItem: RecommendedCategoryProductTile
        ) = (oldItem == newItem)

        override fun areContentsTheSame(
            oldItem: RecommendedCategoryProductTile,
            newItem: RecommendedCategoryProductTile
        ) = (oldItem == newItem)
    }
}
