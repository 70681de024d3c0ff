/*
 * Shows banner slider tiles that display only a picture, and reports taps with the tile's
 * destination through onBannerClickListener. Tiles are diffed with whole-object equality. Creating
 * a holder inflates the binding, and binding loads the picture and attaches the click handler.
 */
package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.databinding.ItRecommendedCategoryProductBinding
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.destination.Destination
import com.velvaren.empikapp.ui.recommendedcategories.model.RecommendedCategorySliderTile

class CategoryTopBannerAdapter :
    ListAdapter<RecommendedCategorySliderTile, CategoryTopBannerAdapter.RecommendedCategoryItemViewHolder>(
        RecommendedCategorySliderTileDiffCallback()
    ) {

    /**
     * Assigned by the host. While it is null, taps are ignored. The tile's destination is passed
     * through unchanged.
     */
    var onBannerClickListener: ((categoryDestination: Destination?) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendedCategoryItemViewHolder {
        return RecommendedCategoryItemViewHolder(
            ItRecommendedCategoryProductBinding.inflate(
                parent.context.getLayoutInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecommendedCategoryItemViewHolder, position: Int) {
        holder.bind(getItem(position))
        // Replaced on every bind. The tile is read with getItem when the tap happens, and its
        // destination is forwarded.
        holder.itemView.setOnClickAntiSpam {
            onBannerClickListener?.invoke(getItem(position).destination)
        }
    }

    class RecommendedCategoryItemViewHolder(private val binding: ItRecommendedCategoryProductBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Binds only the picture. Unlike the product adapter, no placeholder image is set before
         * loading.
         */
        fun bind(data: RecommendedCategorySliderTile) =
            with(binding) {
                imageView.loadImage(
                    data.picture
                )
            }
    }

    /**
     * Compares whole tiles with equals in both checks, so any change to a tile counts as a new
     * item for DiffUtil.
     */
    class RecommendedCategorySliderTileDiffCallback :
        DiffUtil.ItemCallback<RecommendedCategorySliderTile>() {
        override fun areItemsTheSame(
            oldItem: RecommendedCategorySliderTile, newItem: RecommendedCategorySliderTile
        ) = (oldItem == newItem)

        override fun areContentsTheSame(
            oldItem: RecommendedCategorySliderTile, newItem: RecommendedCategorySliderTile
        ) = (oldItem == newItem)
    }
}
