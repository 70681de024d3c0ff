/*
 * Backs a RecyclerView of the audiobook play queue, with an optional header row at adapter
 * position 0 followed by one row per entry in items. Adapter positions become list indexes by
 * subtracting the header count, and row-level operations skip the header. Rows report taps, long
 * presses and download taps through the nullable listener properties, and a touch on the drag
 * handle hands the holder to startDragListener. updateItems replaces the list and seeds the base
 * class's position records, while moveItem keeps items, those records and the RecyclerView in step
 * during a drag.
 */
package com.velvaren.empikapp.view.audiobook.playqueue

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItQueueHeaderItemBinding
import com.velvaren.empikapp.databinding.ItQueueItemBinding
import com.velvaren.empikapp.extension.getColorCompat
import com.velvaren.empikapp.extension.getDimenPixels
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.vibrateOnLongPress
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.BaseDownloadableItemsAdapter
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.views.setNullableText
import com.velvaren.norlenex.design.views.utils.applyKidsModeImageStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTitleStyle
import java.util.Collections
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class PlayQueueAdapter(
    layoutInflater: LayoutInflater,
    private val startDragListener: StartDragListener,
    private val showHeader: Boolean = true,
) :
    BaseDownloadableItemsAdapter(layoutInflater), KoinComponent {

    companion object {}

    /**
     * Number of leading non-item rows: 1 when showHeader is true, else 0; all position conversion
     * rests on it.
     */
    private val headersCount: Int = if (showHeader) {
        1
    } else {
        0
    }

    private val appStatusProvider: IAppStatusProvider by inject()
    /**
     * Resolved once, on first use, and reused for every cover load.
     */
    private val coverSize: Int by lazy { inflater.getDimenPixels(R.dimen.play_queue_cover_size) }

    var downloadClickListener: ((item: PlayQueueModel, position: Int) -> Unit)? = null
    var itemClickListener: ((item: PlayQueueModel) -> Unit)? = null
    var itemLongClickListener: ((item: PlayQueueModel, anchor:ConstraintLayout) -> Unit)? = null
    val items: MutableList<PlayQueueModel> = mutableListOf()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // View type 0 is the header and 1 an item row, matching getItemViewType; any other
            // value throws.
            0 -> ItQueueHeaderItemBinding.inflate(inflater, parent, false)
                .run { HeaderViewHolder(binding = this) }

            1 -> ItQueueItemBinding.inflate(inflater, parent, false)
                .run { ItemViewHolder(binding = this) }

            else -> throw UnsupportedOperationException("Wrong viewType in adapter")
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            items[position.toItemPosition()].let { item ->
                holder.bindTexts(item)
                holder.bindStatusIcon(item)
                holder.bindCover(item)
                holder
                    .setListeners(item, position)
                bindDownloadLabel(
                    item,
                    holder.binding.playQueueItemDownloadLabelView,
                    holder.binding.downloadLabelProgressBar,
                )

                // Kids mode is queried on every bind, so rows pick up the current setting when
                // rebound.
                if (appStatusProvider.isKidsModeEnabled()) {
                    holder.applyKidsModeStyles()
                }
                // Resets the background on each bind, clearing a highlight a recycled view may
                // still carry from setItemHighlighted.
                holder.binding.root.applySelectableBackground()
            }

        } else if (holder is HeaderViewHolder && appStatusProvider.isKidsModeEnabled()) {
            holder.binding.headerTextView.applyKidsModeTextStyle()
        }
    }

    /**
     * Header count plus item count, since getDataItemCount returns headersCount.
     */
    override fun getItemCount(): Int = getDataItemCount() + items.size

    override fun getDataItemCount(): Int = headersCount

    override fun getItem(position: Int): PlayQueueModel = items[position]

    override fun getItemViewType(position: Int): Int = if (position == 0 && showHeader) {
        0
    } else {
        1
    }

    /**
     * Converts an adapter position to an index into items; e.g. with the header shown, position 3
     * becomes items[2].
     */
    private fun Int.toItemPosition(): Int = this - getDataItemCount()

    private fun ItemViewHolder.bindTexts(item: PlayQueueModel) = with(binding) {
        playQueueItemTitleTextView.text = item.title
        playQueueItemAuthorTextView.setNullableText(item.authors?.joinToString())
    }

    private fun ItemViewHolder.bindStatusIcon(item: PlayQueueModel) = with(binding) {
        statusIcon.setImageResource(if (item.isFullyDownloaded()) R.drawable.ic_fully_downloaded else R.drawable.ic_not_fully_downloaded)
    }

    private fun ItemViewHolder.bindCover(item: PlayQueueModel) {
        binding.coverImage.loadCover(item.productId, item.imageUrl, coverSize)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun ItemViewHolder.setListeners(
        item: PlayQueueModel,
        position: Int
    ): ItemViewHolder = apply {
        itemView.setOnClickAntiSpam { itemClickListener?.invoke(item) }
        // Returning true consumes the long press so it does not also fire the click listener.
        itemView.setOnLongClickListener {
            it.vibrateOnLongPress()
            itemLongClickListener?.invoke(item, binding.root)
            true
        }

        // A finger down on the handle starts a drag at once; returning false leaves the touch
        // event unconsumed for the view's other handling.
        binding.dragHandleTouchArea.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                startDragListener.onStartDrag(this)
            }
            false
        }

        // The adapter position is read at click time, header row included.
        binding.playQueueDownloadClickableView.setOnClickAntiSpam { downloadClickListener?.invoke(item, bindingAdapterPosition) }
    }

    private fun ItemViewHolder.applyKidsModeStyles() = with(binding) {
        playQueueItemTitleTextView.applyKidsModeTitleStyle()
        playQueueDragView.applyKidsModeImageStyle()
        playQueueItemAuthorTextView.applyKidsModeTextStyle()
    }

    /**
     * Looks up the theme's selectableItemBackground resource on each call and applies it,
     * returning the view for chaining.
     */
    private fun View.applySelectableBackground(): View {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        setBackgroundResource(typedValue.resourceId)
        return this
    }

    class HeaderViewHolder(val binding: ItQueueHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
    class ItemViewHolder(
        val binding: ItQueueItemBinding,
        private var productId: String = ""
    ) : RecyclerView.ViewHolder(binding.root)

    fun moveItem(oldPosition: Int, newPosition: Int) {
        /**
         * Moves that start or end on the header row are ignored.
         */
        if (oldPosition < getDataItemCount() || newPosition < getDataItemCount()) {
            return
        }
        val oldItemPosition = oldPosition.toItemPosition()
        val newItemPosition = newPosition.toItemPosition()
        /**
         * The base class's position bookkeeping is updated from the items at both indexes before
         * the list itself is swapped, so it sees the pre-swap order.
         */
        swapPositions(
            srcItem = items[oldItemPosition],
            targetItem = items[newItemPosition],
            removedPosition = oldItemPosition,
            insertedPosition = newItemPosition
        )
        Collections.swap(items, oldItemPosition, newItemPosition)
        /**
         * Notifies with adapter positions, header included; e.g. with a header, moving 1 to 2
         * swaps items[0] and items[1] and reports 1 to 2.
         */
        notifyItemMoved(
            oldPosition,
            newPosition
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<PlayQueueModel>?) {
        // A null list leaves the queue empty; the base class positions are cleared too, so no
        // stale records survive.
        this.items.clear()
        clearPositions()
        items?.forEach {
            this.items.add(it)
            // Records each item with the list size after adding it, so the first item is recorded
            // as 1, the second as 2.
            addPreviousPosition(this.items.size, it)
        }
        notifyDataSetChanged()
    }

    fun setItemHighlighted(viewHolder: RecyclerView.ViewHolder?, isHighlighted: Boolean) {
        // Only item rows can be highlighted: true paints the highlight color, false restores the
        // selectable background.
        if (viewHolder is ItemViewHolder) {
            with(viewHolder.binding.root) {
                if (isHighlighted) {
                    setBackgroundColor(getColorCompat(R.color.play_queue_item_highlighted))
                } else {
                    applySelectableBackground()
                }
            }
        } else {
            // For a header or null holder nothing is recolored; instead every row is rebound.
            Timber.w("Wait, these is not the view holder type you are looking for (or it's null)")
            notifyDataSetChanged()
        }
    }
}
