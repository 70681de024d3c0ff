/*
 * Feeds a horizontal rotator that shows a list of books followed by one trailing "more" tile. The
 * owner first sets listId, onBookClick and onMoreClick, then supplies books through setItems.
 * Positions below the data size become CarouselItemViewHolder book covers, and the last position
 * becomes the "more" tile. Kids mode and subscription state are read on each bind.
 * getProductIdRange lets the caller collect product ids for a range of positions together with
 * listId.
 */
package com.velvaren.empikapp.view.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItCarouselCoverBinding
import com.velvaren.empikapp.databinding.ItDynamicRotatorMoreBinding
import com.velvaren.empikapp.extension.getColorCompat
import com.velvaren.empikapp.extension.safeSubList
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.view.common.BookCoverModel
import com.velvaren.empikapp.view.common.CarouselItemViewHolder
import com.velvaren.empikapp.view.home.common.DynamicRotatorCoverSizes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DynamicRotatorAdapter(
    private val inflater: LayoutInflater,
    private val coverSizes: DynamicRotatorCoverSizes
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    /**
     * This holder only carries the inflated layout. All of its click and styling setup is done by
     * setupMoreItem on each bind.
     */
    class DynamicRotatorMoreViewHolder(
        private val viewBinding: ItDynamicRotatorMoreBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    companion object {
        private const val TYPE_VIEW_MORE = 1
        private const val TYPE_VIEW_BOOK = 2
    }

    private val userSession: UserSession by inject()
    private val appStatusProvider: IAppStatusProvider by inject()
    /**
     * getItemCount, getItemViewType and getProductIdRange all read this field, so setItems must be
     * called before the RecyclerView queries the adapter.
     */
    private lateinit var data: List<BookModel>
    var listId: String? = null
    var onMoreClick: (() -> Unit) ? = null
    var onBookClick: ((BookModel, View, Int) -> Unit)? = null

    /**
     * Product ids are sliced from min to max through safeSubList, which handles the bounds. They
     * are returned with the current listId, which may be null.
     */
    fun getProductIdRange(min: Int, max: Int): Pair<List<String>, String?> {
        val productIds = safeSubList(data, min, max).map { it.productId }
        return Pair(productIds, listId)
    }

    // One extra item at the end for the "more" tile
    override fun getItemCount(): Int {
        // For example, with 3 books the count is 4: positions 0 to 2 are books and position 3 is
        // the "more" tile.
        return data.size + 1
    }

    /**
     * This replaces the whole list and triggers a full rebind rather than item-level change
     * animations.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newData: List<BookModel>) {
        data = newData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch here is by holder class, which matches the types built in onCreateViewHolder
        // from getItemViewType.
        if (holder is DynamicRotatorMoreViewHolder) {
            setupMoreItem(holder.itemView)
        } else if (holder is CarouselItemViewHolder) {
            val item = data[position]
            val covers = BookCoverModel.fromBookModel(
                model = data[position],
                hasActiveSubscription = userSession.hasOngoingPremiumSubscription(),
                hasFreeSubscription = userSession.hasOngoingPremiumFreeSubscription()
            )
            setupBookItem(holder, item, covers)
        }
    }

    private fun setupBookItem(holder: CarouselItemViewHolder, item: BookModel, covers: BookCoverModel) {
        holder.setupCoverSize(covers, coverSizes.coverWidth, coverSizes.coverHeight)
        holder.setupSpacing(coverSizes.itemSpacing, coverSizes.itemPadding)
        holder.setupImage(covers)
        // adapterPosition is read when the click happens rather than captured at bind, so it
        // reflects the holder's position at click time.
        holder.setupOnClick { image ->
            onBookClick?.invoke(item, image, holder.adapterPosition)
        }
        holder.setupDetails(covers)

        // When kids mode is off, no style is applied here.
        if (appStatusProvider.isKidsMode()) {
            holder.applyKidsModeStyle()
        }
    }

    private fun setupMoreItem(moreView: View) {
        moreView.setOnClickAntiSpam { onMoreClick?.invoke() }
        if (appStatusProvider.isKidsMode()) {
            moreView.setBackgroundColor(moreView.getColorCompat(R.color.kids_mode_background))
        }
    }

    /**
     * Only the two view types from getItemViewType are valid; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_VIEW_MORE -> DynamicRotatorMoreViewHolder(
                ItDynamicRotatorMoreBinding.inflate(inflater, parent, false)
            )
            TYPE_VIEW_BOOK -> CarouselItemViewHolder(ItCarouselCoverBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Incorrect view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Continuing the example with 3 books, positions 0 to 2 map to TYPE_VIEW_BOOK and position
        // 3 maps to TYPE_VIEW_MORE.
        return if (position < data.size) TYPE_VIEW_BOOK else TYPE_VIEW_MORE
    }
}
