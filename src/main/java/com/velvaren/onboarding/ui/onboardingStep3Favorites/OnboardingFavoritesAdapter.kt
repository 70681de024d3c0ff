/*
 * Shows onboarding favorite rows from a submitted list and diffs the old list against the new one,
 * so that only changed rows are rebound. On each bind, a holder sets the separator background from
 * the selection flag, picks the title text by item subtype, and passes taps to the adapter's
 * callback. Selection is not stored here; to show it, a new list must be submitted.
 */
package com.velvaren.onboarding.ui.onboardingStep3Favorites

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.onboarding.R
import com.velvaren.onboarding.data.model.FavoriteItemModel
import com.velvaren.onboarding.databinding.ItOnboardingFavoriteBinding

class OnboardingFavoritesAdapter(
    private val onItemClick: (FavoriteItemModel) -> Unit,
) : ListAdapter<FavoriteItemModel, OnboardingFavoritesAdapter.FavoriteViewHolder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder =
        with(parent.context.getLayoutInflater()) {
            FavoriteViewHolder(
                viewBinding = ItOnboardingFavoriteBinding.inflate(this, parent, false),
            )
        }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick)
    }

    class FavoriteViewHolder(
        private val viewBinding: ItOnboardingFavoriteBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(
            item: FavoriteItemModel,
            onItemClick: (FavoriteItemModel) -> Unit,
        ) {
            val context = viewBinding.root.context
            viewBinding.apply {
                // The drawable is chosen again on every bind because a recycled holder keeps the
                // background of the row it showed before.
                separatorView.background =
                    ContextCompat.getDrawable(
                        context,
                        if (item.isSelected)
                            R.drawable.e
                        else R.drawable.f
                    )
                // The title comes from the item's name for Default, a fixed string for None, and
                // the item's own string resource for NoneOnTheList.
                when (item) {
                    is FavoriteItemModel.Default -> titleText.text = item.name
                    is FavoriteItemModel.None -> titleText.text = context.getString(R.string.p)
                    is FavoriteItemModel.NoneOnTheList -> titleText.text = context.getString(item.textRes)
                }
                // The listener is replaced on each bind, so a recycled row reports its current
                // item.
                root.setOnClickAntiSpam { onItemClick(item) }
            }
        }
    }

    class Diff : DiffUtil.ItemCallback<FavoriteItemModel>() {
        /**
         * Rows are matched by label, so two items with the same label count as one row.
         */
        override fun areItemsTheSame(oldItem: FavoriteItemModel, newItem: FavoriteItemModel): Boolean =
            oldItem.label == newItem.label

        /**
         * A matched row is rebound only when equals reports a difference.
         */
        override fun areContentsTheSame(oldItem: FavoriteItemModel, newItem: FavoriteItemModel): Boolean =
            oldItem == newItem
    }
}
