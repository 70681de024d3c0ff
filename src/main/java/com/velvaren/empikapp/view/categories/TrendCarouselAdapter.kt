/*
 * Adapts TrendCarouselViewModel items, each holding a first and an optional second trend, into
 * TwoTrendsItemViewHolder rows on BaseInfinityAdapter. bind fills each holder from the item at its
 * position.
 */
package com.velvaren.empikapp.view.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.velvaren.empikapp.databinding.ItTrendDoubleBinding
import com.velvaren.empikapp.model.categories.TrendCarouselViewModel
import com.velvaren.empikapp.model.home.TrendsDestination
import com.velvaren.empikapp.ui.common.adapter.BaseInfinityAdapter
import com.velvaren.empikapp.ui.home.modularscreen.interactor.ModulesInteractionListener

class TrendCarouselAdapter(private val inflater: LayoutInflater) :
    BaseInfinityAdapter<TrendCarouselViewModel, TwoTrendsItemViewHolder>(
        AdapterTrendsDiffUtil(),
        false
    ) {

    /**
     * These values are passed to each holder when it is created, so they should be set before the
     * first layout; later reassignment does not reach existing holders.
     */
    var interactionListener: ModulesInteractionListener? = null
    var destination: TrendsDestination? = null
    var analyticsSource: String? = null

    override fun onBindViewHolder(holder: TwoTrendsItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwoTrendsItemViewHolder {
        return TwoTrendsItemViewHolder(
            ItTrendDoubleBinding.inflate(inflater, parent, false),
            analyticsSource,
            destination,
            interactionListener
        )
    }

    class AdapterTrendsDiffUtil : DiffUtil.ItemCallback<TrendCarouselViewModel>() {

        /**
         * Identity uses the same test as contents, so an item whose picture changes is seen as a
         * different item, not an updated one.
         */
        override fun areItemsTheSame(
            oldItem: TrendCarouselViewModel,
            newItem: TrendCarouselViewModel
        ) = areContentsTheSame(oldItem, newItem)

        /**
         * Equal when both first pictures match and both second pictures match; two missing second
         * trends count as a match, but a missing one against a present one does not.
         */
        override fun areContentsTheSame(
            oldItem: TrendCarouselViewModel,
            newItem: TrendCarouselViewModel
        ) = oldItem.firstTrendModel.picture == newItem.firstTrendModel.picture &&
                oldItem.secondTrendModel?.picture == newItem.secondTrendModel?.picture
    }
}
