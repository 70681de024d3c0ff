/*
 * Shows the user's library books in a RecyclerView with one trailing footer row: a loading spinner
 * while more pages exist, and an empty footer once all are loaded. Books are kept as
 * CheckableModel rows in items, and an index in items is also the adapter position. After any
 * removal, rebuildItems re-registers each book's index with the base adapter through
 * clearPositions and addPosition. Each bind picks the row's behavior by state: archived rows and
 * rows with no formats get their own tap handler and report swipe as disabled, while other rows
 * get queue, complete and archive buttons. The screen wires callbacks through the setters, and the
 * last group of methods maps the library screen's call names onto them.
 */
package com.velvaren.empikapp.ui.library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItEmptyFooterBinding
import com.velvaren.empikapp.databinding.ItLazyLoadingBinding
import com.velvaren.empikapp.databinding.ItLibraryProductBinding
import com.velvaren.empikapp.extension.disable
import com.velvaren.empikapp.extension.enable
import com.velvaren.empikapp.extension.getBookIconRes
import com.velvaren.empikapp.extension.getColorCompat
import com.velvaren.empikapp.extension.getDimenSize
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.makeInvisible
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setHeight
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.extension.setWidth
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.LibraryItemProgressInfo
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem
import com.velvaren.empikapp.view.common.BookCoverView
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueProductModel
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.BaseDownloadableItemsAdapter
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.runSafely
import com.velvaren.norlenex.design.views.utils.applyKidsModeButtonStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeContainerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeIconStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeProgressBarStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeProgressStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTitleStyle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * appStatusProvider is resolved through Koin, so Koin must be running by the first bind that reads
 * it.
 */
class LibraryRecyclerAdapter(layoutInflater: LayoutInflater) :
    BaseDownloadableItemsAdapter(layoutInflater), KoinComponent {

    companion object {}

    /**
     * While true, bound rows show a checkbox instead of the options button and their content area
     * is disabled; it is set only through setSelectionMode, which also rebinds every row.
     */
    private var isSelectionMode = false

    /**
     * Called when removeItem or removeItems leaves the list with no books.
     */
    private var onQueueEmpty: (() -> Unit)? = null
    /**
     * Called when notifyProductDeleted, in deferred-removal mode, removes the last book.
     */
    private var onDeleteEmpty: (() -> Unit)? = null
    private var onSelectionChanged: ((List<LibraryBookModel>) -> Unit)? = null
    private var onAddToQueue: ((LibraryBookModel) -> Unit)? = null
    private var onRemoveFromQueue: ((LibraryBookModel) -> Unit)? = null
    /**
     * Tap on the content of a row that is neither archived nor without formats.
     */
    private var onItemClick2: ((LibraryBookModel) -> Unit)? = null
    /**
     * Tap on the content of an archived book while not in selection mode.
     */
    private var onArchivedClick: ((LibraryBookModel) -> Unit)? = null
    /**
     * Tap on the content of a book that has no formats while not in selection mode.
     */
    private var onEmptyFormatsClick: ((LibraryBookModel) -> Unit)? = null
    /**
     * Both options callbacks receive the row's options button so a menu can be anchored on it; the
     * long-press one fires from the row content, not from the button.
     */
    private var onOptionsClick: ((LibraryBookModel, ImageButton) -> Unit)? = null
    private var onOptionsLongClick: ((LibraryBookModel, ImageButton) -> Unit)? = null
    private var onArchive: ((LibraryBookModel) -> Unit)? = null
    private var onMarkAsCompleted: ((LibraryBookModel) -> Unit)? = null
    private var onMarkAsNotCompleted: ((LibraryBookModel) -> Unit)? = null
    /**
     * Sent on every bind of a book row: first true, then false again for archived or format-less
     * rows, so for a position the last value sent is the one that holds.
     */
    private var onSwipeEnabledChanged: ((swipeEnable: Boolean, position: Int) -> Unit)? = null

    /**
     * Covers are sized from these on every details bind: the width is fixed, and the height
     * depends on whether the book is an audiobook.
     */
    private val coverWidth = getDimenSize(inflater, R.dimen.library_cover_width)
    private val audioCoverHeight = getDimenSize(inflater, R.dimen.library_audiobook_cover_height)
    private val bookCoverHeight = getDimenSize(inflater, R.dimen.library_book_cover_height)
    /**
     * Resolved through Koin on first use, which is the first bind of any row or the first
     * bindTextColors call.
     */
    private val appStatusProvider: IAppStatusProvider by inject()

    private val defaultTextColor = inflater.context.getColorCompat(R.color.library_default_text)
    private val disabledTextColor = inflater.context.getColorCompat(R.color.library_disabled_text)

    private val accentColor = inflater.context.getColorCompat(R.color.library_accent)
    private val placeholderColor = inflater.context.getColorCompat(R.color.library_placeholder)

    /**
     * Returned by getDataItemCount; nothing in this class changes it from 0.
     */
    private var headerCount = 0

    /**
     * No header rows come before the books, so an index here equals the adapter position, and the
     * footer sits at items.size.
     */
    private val items = mutableListOf<CheckableModel>()
    /**
     * Chooses the footer type and what checkFullyLoaded reports; appendItems and setLibraryItems
     * set it, and clearItems resets it to false.
     */
    private var hasMoreItems: Boolean = false
    /**
     * When true, notifyProductDeleted drops the book from this list itself; when false, the
     * removal is left to the base adapter's notifyDownloadedItemRemoved and items is not touched.
     */
    private var deferRemoval: Boolean = false

    /**
     * isChecked is flipped in place by the row checkbox, while isInQueue changes only by replacing
     * the row with a copy, as updateSelectedState and refreshItem do.
     */
    data class CheckableModel(
        val libraryBookModel: LibraryBookModel,
        var isChecked: Boolean = false,
        val isInQueue: Boolean = false
    )

    /**
     * Set through setOfflineMode; it changes only how later notifyProductDeleted calls act.
     */
    fun setDeferRemoval(deferRemoval: Boolean) {
        this.deferRemoval = deferRemoval
    }

    fun setOnQueueEmpty(onEmptyQueue: () -> Unit) {
        this.onQueueEmpty = onEmptyQueue
    }

    fun getOnQueueEmpty(): (() -> Unit)? = onQueueEmpty

    fun setOnDeleteEmpty(onEmptyDelete: () -> Unit) {
        this.onDeleteEmpty = onEmptyDelete
    }

    fun getOnDeleteEmpty(): (() -> Unit)? = onDeleteEmpty

    fun setOnEmptyFormatsClick(onEmptyFormatsClick: (LibraryBookModel) -> Unit) {
        this.onEmptyFormatsClick = onEmptyFormatsClick
    }

    fun getOnEmptyFormatsClick(): ((LibraryBookModel) -> Unit)? = onEmptyFormatsClick

    fun setOnItemClick2(onItemClick2: (LibraryBookModel) -> Unit) {
        this.onItemClick2 = onItemClick2
    }

    fun getOnItemClick2(): ((LibraryBookModel) -> Unit)? = onItemClick2

    fun setOnOptionsLongClick(onOptionsLongClick: (LibraryBookModel, ImageButton) -> Unit) {
        this.onOptionsLongClick = onOptionsLongClick
    }

    fun setOnOptionsClick(onOptionsClick: (LibraryBookModel, ImageButton) -> Unit) {
        this.onOptionsClick = onOptionsClick
    }

    fun getOnOptionsClick(): ((LibraryBookModel, ImageButton) -> Unit)? = onOptionsClick

    fun setOnArchive(onArchive: (LibraryBookModel) -> Unit) {
        this.onArchive = onArchive
    }

    fun getOnArchive(): ((LibraryBookModel) -> Unit)? = onArchive

    fun setOnMarkAsCompleted(onMarkAsCompleted: (LibraryBookModel) -> Unit) {
        this.onMarkAsCompleted = onMarkAsCompleted
    }

    fun getOnMarkAsCompleted(): ((LibraryBookModel) -> Unit)? = onMarkAsCompleted

    fun setOnMarkAsNotCompleted(onMarkAsNotCompleted: (LibraryBookModel) -> Unit) {
        this.onMarkAsNotCompleted = onMarkAsNotCompleted
    }

    fun getOnMarkAsNotCompleted(): ((LibraryBookModel) -> Unit)? = onMarkAsNotCompleted

    fun setOnRemoveFromQueue(onRemoveFromQueue: (LibraryBookModel) -> Unit) {
        this.onRemoveFromQueue = onRemoveFromQueue
    }

    fun getOnRemoveFromQueue(): ((LibraryBookModel) -> Unit)? = onRemoveFromQueue

    fun setOnArchivedClick(onArchivedClick: (LibraryBookModel) -> Unit) {
        this.onArchivedClick = onArchivedClick
    }

    fun getOnArchivedClick(): ((LibraryBookModel) -> Unit)? = onArchivedClick

    fun setOnSwipeEnabledChanged(listener: (Boolean, Int) -> Unit) {
        this.onSwipeEnabledChanged = listener
    }

    override fun getDataItemCount(): Int {
        return headerCount
    }

    /**
     * The extra trailing row is always counted, whatever hasMoreItems is. For example, 5 items with
     * nothing more to load gives a count of 6, and position 5 is the footer.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    /**
     * Types are 0 for a book row, 1 for the loading footer and 2 for the empty footer. With 3
     * books and hasMoreItems true, positions 0 to 2 give 0 and position 3 gives 1; after
     * clearItems the lone position 0 gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            items.size -> {
                when (isFullyLoaded()) {
                    true -> 2
                    false -> 1
                }
            }

            else -> 0
        }
    }

    /**
     * Valid only for book positions; the footer position equals items.size and is past the list's
     * end.
     */
    override fun getItem(position: Int): LibraryBookModel {
        return items[position].libraryBookModel
    }

    /**
     * productId records which book the cover and texts were last bound for, so rebinding the same
     * book skips reloading the cover, while a holder reused for another book reloads it.
     */
    class ItemViewHolder(
        val binding: ItLibraryProductBinding,
        var productId: String = ""
    ) : RecyclerView.ViewHolder(binding.root)

    class LazyLoadingFooterViewHolder(val binding: ItLazyLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)


    class EmptyFooterViewHolder(private val binding: ItEmptyFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The keys match getItemViewType; any other type throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItLibraryProductBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }

            1 -> {
                val binding = ItLazyLoadingBinding.inflate(inflater, parent, false)
                LazyLoadingFooterViewHolder(binding)
            }

            2 -> {
                val binding = ItEmptyFooterBinding.inflate(inflater, parent, false)
                EmptyFooterViewHolder(binding)
            }

            else -> throw UnsupportedOperationException("Wrong viewType in adapter")
        }
    }

    /**
     * In deferred mode the book is found through the base adapter's positions and removed here.
     * The positions are rebuilt before notifying so later lookups see the shifted indices.
     * Emptying the list then calls onDeleteEmpty, not onQueueEmpty.
     */
    fun notifyProductDeleted(productId: String) {
        runSafely {
            if (deferRemoval) {
                withProductPosition(productId) { position ->
                    items.removeAt(position)
                    rebuildItems()
                    notifyItemRemoved(position)
                    if (items.isEmpty()) {
                        onDeleteEmpty?.invoke()
                    }
                }
            } else {
                // Outside deferred mode, items is left unchanged here and the base adapter handles
                // the removed download.
                notifyDownloadedItemRemoved(productId)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder.itemView) {
            if (holder is ItemViewHolder) {
                val item = items[position].libraryBookModel
                val product: BookModel = item.bookModel
                // Reset to enabled first, so a recycled holder does not keep the lock reported for
                // the archived or format-less row it showed before.
                onSwipeEnabledChanged?.invoke(true, position)

                // Load cover etc
                if (item.productId != holder.productId) {
                    bindBookDetails(holder, item)
                }

                // This runs before bindTextColors, so the title and author colors set there are
                // the ones that stay on the row.
                if (appStatusProvider.isKidsModeEnabled()) {
                    applyKidsModeStyle(holder)
                }

                bindAudioInfo(
                    holder.binding.libraryItemOfflineTextView,
                    item
                )

                bindDownloadLabel(
                    item,
                    holder.binding.libraryItemDownloadLabelView,
                    holder.binding.author
                )

                bindProgress(holder, item)
                // Passes the row's CheckableModel rather than the book, because the checkbox flips
                // isChecked on that object.
                bindSelectionState(holder, items[position])
                holder.binding.libraryItemOptionsButton.setOnClickAntiSpam {
                    onOptionsClick?.invoke(item, holder.binding.libraryItemOptionsButton)
                }
                bindTextColors(product.hasEmptyFormats(), holder.binding, context)

                // Archived is tested first, so an archived book that also has no formats gets the
                // archived icon and tap.
                when {
                    product.archived -> {
                        holder.binding.libraryItemOptionsButton.setImageResource(R.drawable.ic_archived_options)
                        if (!isSelectionMode) {
                            holder.binding.libraryItemContent.setOnClickAntiSpam {
                                onArchivedClick?.invoke(item)
                            }
                            holder.binding.libraryItemContent.enable()
                        } else {
                            holder.binding.libraryItemContent.disable()
                        }
                        onSwipeEnabledChanged?.invoke(false, position)
                        // Every branch sets a long-press listener, so a recycled holder never
                        // keeps the previous row's; here the press is consumed and nothing else
                        // happens.
                        holder.binding.libraryItemContent.setOnLongClickListener { alwaysConsumeLongClick(it) }
                    }

                    product.hasEmptyFormats() -> {
                        holder.binding.libraryItemOptionsButton.setImageResource(R.drawable.ic_unavailable_options)
                        if (!isSelectionMode) {
                            holder.binding.libraryItemContent.setOnClickAntiSpam {
                                onEmptyFormatsClick?.invoke(item)
                            }
                            holder.binding.libraryItemContent.enable()
                        } else {
                            holder.binding.libraryItemContent.disable()
                        }
                        onSwipeEnabledChanged?.invoke(false, position)
                        holder.binding.libraryItemContent.setOnLongClickListener { alwaysConsumeLongClick(it) }
                    }

                    else -> {
                        // Only normal rows get the completion and queue icons and the swipe button
                        // handlers; their swipe stays enabled from the reset at the top.
                        bindProductInfo(holder, items[position])
                        holder.binding.libraryItemOptionsButton.setImageResource(R.drawable.ic_more_options)
                        holder.binding.libraryItemContent.setOnClickAntiSpam { onItemClick2?.invoke(item) }
                        holder.binding.libraryItemContent.setOnLongClickListener {
                            handleOptionsLongClick(item, holder, it)
                        }
                        bindSwipeActions(holder, items[position])
                        // Content is disabled while books are being chosen and enabled otherwise;
                        // the tap and long-press listeners above are set in both cases.
                        if (isSelectionMode) {
                            holder.binding.libraryItemContent.disable()
                        } else {
                            holder.binding.libraryItemContent.enable()
                        }
                    }
                }
            } else if (holder is LazyLoadingFooterViewHolder) {
                // The loading footer gets only its progress bar restyled, and only in kids mode.
                if (appStatusProvider.isKidsModeEnabled()) {
                    holder.binding.lazyLoadingProgressBar.applyKidsModeProgressBarStyle()
                }
            }
        }
    }

    /**
     * Icons follow the current state: completed true shows the not-completed icon, while null or
     * false shows the mark icon. The queue button is visible only for audiobooks and shows remove
     * when the row is already queued.
     */
    private fun bindProductInfo(
        holder: ItemViewHolder,
        model: CheckableModel,
    ) {
        with(holder.binding) {
            libraryItemOptionsButton.setImageResource(R.drawable.ic_more_options)
            libraryItemMarkAsCompletedButton.setImageResource(
                when {
                    model.libraryBookModel.bookModel.completed == true -> {
                        R.drawable.ic_mark_as_not_completed
                    }
                    else -> {
                        R.drawable.ic_mark_as_completed
                    }
                }
            )
            libraryItemAddToQueueButton.setVisible(model.libraryBookModel.isAudiobook())
            libraryItemAddToQueueButton.setImageResource(
                when {
                    model.isInQueue -> R.drawable.ic_remove_from_queue
                    else -> R.drawable.ic_add_to_queue
                }
            )
        }
    }

    /**
     * The handlers read state at tap time: the queue flag from the row captured at bind, and
     * completion from the book's completed flag, where null counts as not completed.
     */
    private fun bindSwipeActions(
        holder: ItemViewHolder,
        model: CheckableModel,
    ) {
        val item = model.libraryBookModel
        holder.binding.libraryItemAddToQueueButton.setOnClickAntiSpam {
            when {
                model.isInQueue -> {
                    onRemoveFromQueue?.invoke(item)
                }
                else -> {
                    onAddToQueue?.invoke(item)
                }
            }
        }
        holder.binding.libraryItemMarkAsCompletedButton.setOnClickAntiSpam {
            when {
                item.bookModel.completed == true -> {
                    onMarkAsNotCompleted?.invoke(item)
                }
                else -> {
                    onMarkAsCompleted?.invoke(item)
                }
            }
        }
        holder.binding.libraryItemArchiveButton.setOnClickAntiSpam {
            onArchive?.invoke(item)
        }
    }

    /**
     * A checkbox tap flips isChecked on the shared row object, then reports every checked book in
     * list order, not just the one that changed.
     */
    private fun bindSelectionState(
        holder: ItemViewHolder,
        model: CheckableModel,
    ) {
        with(holder.binding) {
            if (isSelectionMode) {
                libraryItemOptionsButton.makeInvisible()
                libraryItemCheckBox.show()
                libraryItemCheckBox.isChecked = model.isChecked
                libraryItemCheckBox.setOnClickAction {
                    model.isChecked = model.isChecked.not()
                    onSelectionChanged?.invoke(
                        items
                            .filter { it.isChecked }
                            .map { it.libraryBookModel }
                    )
                }
            } else {
                libraryItemOptionsButton.show()
                libraryItemCheckBox.hide()
            }
        }
    }

    /**
     * productId is stored before loading, so the cached id matches what is shown; audiobooks use
     * audioCoverHeight and all others use bookCoverHeight.
     */
    private fun bindBookDetails(
        viewHolder: ItemViewHolder,
        model: LibraryBookModel,
    ) {
        val product = model.bookModel
        viewHolder.productId = model.productId
        val coverHeight = if (product.isAudioBook()) {
            audioCoverHeight
        } else {
            bookCoverHeight
        }
        with(viewHolder.binding.cover) {
            setWidth(coverWidth)
            setHeight(coverHeight)
            loadCover(
                idProduct = product.productId,
                url = product.cover,
                typeIcon = product.getBookIconRes(),
                firstFormat = product.firstFormat,
                isPodcast = product.isPodcast,
                width = coverWidth,
                height = coverHeight
            )
            showCover()
        }
        viewHolder.binding.libraryItemTitleTextView.text = product.title
        viewHolder.binding.libraryItemAuthorTextView.text = product.authorsString
    }

    /**
     * Books with no formats get the unavailable color and cover state in either mode; others get
     * the kids-mode or normal item color and the available cover state.
     */
    private fun bindTextColors(
        hasEmptyFormats: Boolean,
        binding: ItLibraryProductBinding,
        context: Context
    ) {

        if (hasEmptyFormats) {
            binding.libraryItemTitleTextView.setTextColor(
                ContextCompat.getColor(context, R.color.library_unavailable_text)
            )

            binding.libraryItemAuthorTextView.setTextColor(
                ContextCompat.getColor(context, R.color.library_unavailable_text)
            )

            binding.cover.showUnavailableState()
        } else {
            val colorResId = if (appStatusProvider.isKidsModeEnabled()) {
                R.color.library_kids_mode_text
            } else {
                R.color.library_item_text
            }
            binding.libraryItemTitleTextView.setTextColor(
                ContextCompat.getColor(context, colorResId)
            )

            binding.libraryItemAuthorTextView.setTextColor(
                ContextCompat.getColor(context, colorResId)
            )
            binding.cover.showAvailableState()
        }
    }

    /**
     * Returning true consumes the long-press, so it does nothing on archived or format-less rows.
     */
    private fun alwaysConsumeLongClick(view: View): Boolean {
        return true
    }

    /**
     * Attached only to book rows, so the holder is an ItemViewHolder; the options button goes
     * along as the anchor, and the press is always consumed.
     */
    private fun handleOptionsLongClick(model: LibraryBookModel, holder: RecyclerView.ViewHolder, view: View): Boolean {
        onOptionsLongClick?.invoke(
            model,
            (holder as ItemViewHolder).binding.libraryItemOptionsButton
        )
        return true
    }

    private fun isFullyLoaded(): Boolean {
        return hasMoreItems.not()
    }

    /**
     * && binds tighter than ||, so the bar shows for a completed book, or for one with progress
     * info whose value is not -1. For example, completed null with currentProgress -1 hides the
     * bar.
     */
    private fun bindProgress(holder: ItemViewHolder, model: LibraryBookModel) {
        if (model.bookModel.completed == true
            || model.currentProgress != null && model.currentProgress?.currentProgress != -1L
        ) {
            holder.binding.libraryItemBookProgress.setup(model)
            holder.binding.libraryItemBookProgress.show()
        } else {
            holder.binding.libraryItemBookProgress.hide()
        }
    }

    /**
     * Matches on productId and line id together, so two entries for the same product on different
     * lines are told apart; with no match the action does not run.
     */
    private fun withItemIndex(targetModel: LibraryBookModel, action: (Int) -> Unit) {
        items.indexOfFirst {
            it.libraryBookModel.productId == targetModel.productId &&
                    it.libraryBookModel.bookModel.lineId == targetModel.bookModel.lineId
        }.takeIf { it != -1 }?.let(action)
    }

    /**
     * Needed after each removal, because indices after the removed row shift down by one and the
     * base adapter's position records must follow. For example, removing index 1 of 4 moves the
     * books at 2 and 3 to 1 and 2.
     */
    private fun rebuildItems() {
        clearPositions()
        items.forEachIndexed { index, model ->
            addPosition(index, model.libraryBookModel)
        }
    }

    /**
     * Adds a page after the existing rows; the new books start unchecked and take their queue flag
     * from the input.
     */
    fun appendItems(
        newItems: List<PlayQueueProductModel>,
        hasMoreItems: Boolean
    ) {
        this.hasMoreItems = hasMoreItems
        for (model in newItems) {
            items.add(CheckableModel(model.libraryBookModel, isInQueue = model.isInQueue))
            addPreviousPosition(items.size, model.libraryBookModel)
        }
        // A full rebind also refreshes the footer, whose type may flip with the new hasMoreItems.
        notifyDataSetChanged()
    }

    /**
     * Swaps in the new book but keeps the row's checked and queue flags through copy.
     */
    fun refreshItem(item: LibraryBookModel) {
        withItemIndex(item) { position ->
            items[position] = items[position].copy(libraryBookModel = item)
            notifyItemChanged(position)
        }
    }

    fun removeItem(targetModel: LibraryBookModel) {
        withItemIndex(targetModel) { position ->
            items.removeAt(position)
            // Rebuilt before notifying, so the base adapter's positions already match what the
            // RecyclerView will bind.
            rebuildItems()
            notifyItemRemoved(position)
            if (items.isEmpty()) {
                onQueueEmpty?.invoke()
            }
        }
    }

    /**
     * Each target is removed and notified separately, with positions rebuilt every time. Targets
     * not in the list are skipped, and onQueueEmpty fires at most once, after all removals.
     */
    fun removeItems(targetModels: List<LibraryBookModel>) {
        targetModels.forEach { targetModel ->
            withItemIndex(targetModel) { position ->
                items.removeAt(position)
                rebuildItems()
                notifyItemRemoved(position)
            }
        }

        if (items.isEmpty()) {
            onQueueEmpty?.invoke()
        }
    }

    /**
     * Matches on the book model's productId only, so among several lines of one product the first
     * row wins.
     */
    fun findBookByProductId(productId: String): LibraryBookModel? {
        return items.firstOrNull { it.libraryBookModel.bookModel.productId == productId }?.libraryBookModel
    }

    /**
     * Also resets hasMoreItems, so the single remaining row is the empty footer.
     */
    fun clearItems() {
        hasMoreItems = false
        items.clear()
        clearPositions()
        notifyDataSetChanged()
    }

    /**
     * Entering selection mode clears every check; leaving keeps them, so selectedBooks still
     * returns the last choice until selection mode starts again.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        this.isSelectionMode = selectionMode
        if (selectionMode) {
            items.forEach { it.isChecked = false }
        }
        notifyDataSetChanged()
    }

    fun selectedBooks(): List<LibraryBookModel> {
        return items.filter { it.isChecked }
            .map { it.libraryBookModel }
    }

    fun setOnAddToQueue(onAddToQueue: (LibraryBookModel) -> Unit) {
        this.onAddToQueue = onAddToQueue
    }

    fun getOnAddToQueue(): ((LibraryBookModel) -> Unit)? = onAddToQueue

    /**
     * True once hasMoreItems is false, the same test that picks the empty footer.
     */
    fun checkFullyLoaded(): Boolean {
        return isFullyLoaded()
    }

    /**
     * Styles every part of a book row; onBindViewHolder calls it only while kids mode is on.
     */
    fun applyKidsModeStyle(holder: ItemViewHolder) {
        val binding = holder.binding
        binding.libraryItemTitleTextView.applyKidsModeTitleStyle()
        binding.libraryItemAuthorTextView.applyKidsModeTextStyle()
        binding.cover.applyKidsModeCoverStyle()
        binding.libraryItemBookProgress.applyKidsModeProgressStyle(false)
        binding.libraryItemOptionsButton.applyKidsModeButtonStyle()
        binding.libraryItemAddToQueueButton.applyKidsModeIconStyle()
        binding.libraryItemMarkAsCompletedButton.applyKidsModeIconStyle()
        binding.libraryItemArchiveButton.applyKidsModeIconStyle()
        binding.libraryItemContent.applyKidsModeContainerStyle()
    }

    fun setOnSelectionChanged(onSelectionChanged: (List<LibraryBookModel>) -> Unit) {
        this.onSelectionChanged = onSelectionChanged
    }

    fun getOnSelectionChanged(): ((List<LibraryBookModel>) -> Unit)? = onSelectionChanged

    /**
     * Despite the name, this sets the row's queue flag. Matching is by productId only, so only the
     * first match changes; copy keeps its checked flag.
     */
    fun updateSelectedState(productId: String, selected: Boolean) {
        val position = items.indexOfFirst { it.libraryBookModel.productId == productId }
        if (position != -1) {
            val item = items[position].copy(isInQueue = selected)
            items[position] = item
            notifyItemChanged(position)
        }
    }

    /**
     * Writes the new progress into the book object held by the row, not into a copy, then rebinds
     * that row. The position comes from the base adapter's records, not from a scan of items.
     */
    fun updateProgressState(
        productId: String,
        libraryItemProgressInfo: LibraryItemProgressInfo
    ) {
        withProductPosition(productId) { position ->
            items[position].libraryBookModel.apply {
                percentageProgress = libraryItemProgressInfo.percentageProgress
                currentProgress = libraryItemProgressInfo.currentProgress
                offlineContentInfo = libraryItemProgressInfo.offlineContentInfo
            }
            notifyItemChanged(position)
        }
    }

    // <editor-fold desc="The library screen's calls">

    private var onEndReached: (() -> Unit)? = null
    private var onStartReached: (() -> Unit)? = null
    private var onDownloadClick: ((BaseDownloadableItem) -> Unit)? = null
    private var onDownloadRequest: ((LibraryBookModel) -> Unit)? = null
    private var onPauseClick: ((LibraryBookModel) -> Unit)? = null
    private var onResumeClick: ((LibraryBookModel) -> Unit)? = null
    private var onCancelClick: ((LibraryBookModel) -> Unit)? = null

    /**
     * Looks up by productId through the base adapter, unlike withItemIndex, which scans items by
     * product and line.
     */
    private fun withProductPosition(productId: String, action: (Int) -> Unit) = forEachPosition(productId, action)

    /**
     * A tap on the download label asks, by the row's state, to pause a running download, cancel a
     * waiting one, resume a failed or stopped one, or download the book.
     */
    private fun onDownloadLabelClicked(item: BaseDownloadableItem) {
        // onDownloadClick always runs first, and the state callbacks follow only for library
        // books. In-progress is tested before waiting, and a book with no offline entity asks for
        // a download.
        onDownloadClick?.invoke(item)
        val model = item as? LibraryBookModel ?: return
        val entity = model.offlineBookEntity
        when {
            entity?.isInProgress() == true -> onPauseClick?.invoke(model)
            entity?.isWaitingForDownload() == true -> onCancelClick?.invoke(model)
            entity?.isInErrorState() == true || entity?.state == com.velvaren.empikapp.enums.DownloadState.ABORTED -> onResumeClick?.invoke(model)
            else -> onDownloadRequest?.invoke(model)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when {
            // The loading footer exists only while more items are expected, so its attach asks for
            // the next page; it is tested before the position check.
            holder is LazyLoadingFooterViewHolder -> onEndReached?.invoke()
            holder.adapterPosition == 0 -> onStartReached?.invoke()
        }
    }

    /**
     * Replaces the shown books; a book already shown keeps its queue state.
     */
    fun setLibraryItems(models: List<BaseDownloadableItem>, hasMoreItems: Boolean) {
        // Queue state is remembered by productId before the clear. For example, a queued book that
        // is still in the new list stays queued, while all checks are dropped.
        val inQueue = items.filter { it.isInQueue }.map { it.libraryBookModel.productId }.toSet()
        this.hasMoreItems = hasMoreItems
        items.clear()
        // Items that are not library books are skipped, so they get no row.
        models.filterIsInstance<LibraryBookModel>().forEach {
            items.add(CheckableModel(it, isInQueue = inQueue.contains(it.productId)))
        }
        rebuildItems()
        notifyDataSetChanged()
    }

    fun setOnEndReachedListener(listener: () -> Unit) { onEndReached = listener }
    fun setOnStartReachedListener(listener: () -> Unit) { onStartReached = listener }
    fun setOnDownloadClickListener(listener: (BaseDownloadableItem) -> Unit) {
        onDownloadClick = listener
        // onDownloadLabelClicked reaches the base adapter only through this assignment as its
        // onItemClick.
        onItemClick = ::onDownloadLabelClicked
    }
    fun setOnDownloadRequestListener(listener: (LibraryBookModel) -> Unit) { onDownloadRequest = listener }
    fun setOnPauseClickListener(listener: (LibraryBookModel) -> Unit) { onPauseClick = listener }
    fun setOnResumeClickListener(listener: (LibraryBookModel) -> Unit) { onResumeClick = listener }
    fun setOnCancelClickListener(listener: (LibraryBookModel) -> Unit) { onCancelClick = listener }
    /**
     * These map the screen's names onto the setters above: preview goes to the format-less row
     * tap, remove to the archive button, and select to the archived row tap.
     */
    fun setOnItemClickListener(listener: (LibraryBookModel) -> Unit) = setOnItemClick2(listener)
    fun setOnItemOptionsClickListener(listener: (LibraryBookModel, ImageButton) -> Unit) = setOnOptionsClick(listener)
    fun setOnItemLongClickListener(listener: (LibraryBookModel, ImageButton) -> Unit) = setOnOptionsLongClick(listener)
    fun setOnPreviewClickListener(listener: (LibraryBookModel) -> Unit) = setOnEmptyFormatsClick(listener)
    fun setOnRemoveClickListener(listener: (LibraryBookModel) -> Unit) = setOnArchive(listener)
    fun setOnSelectListener(listener: (LibraryBookModel) -> Unit) = setOnArchivedClick(listener)
    fun setOnSelectionChangedListener(listener: (List<LibraryBookModel>) -> Unit) = setOnSelectionChanged(listener)
    /**
     * The screen receives a lock flag, the inverse of enabled; for example, an archived row
     * reports enabled false, which reaches the listener as true.
     */
    fun setOnSwipeLockListener(listener: (Boolean, Int) -> Unit) =
        setOnSwipeEnabledChanged { enabled, position -> listener(!enabled, position) }

    fun setEditMode(enabled: Boolean) = setSelectionMode(enabled)

    /**
     * Offline the list holds downloaded books only, so a removed download leaves the list.
     */
    fun setOfflineMode(offline: Boolean) = setDeferRemoval(offline)

    fun getSelectedItems(): List<LibraryBookModel> = selectedBooks()
    fun findItemByProductId(productId: String) = findBookByProductId(productId)
    fun removeProduct(productId: String) = notifyProductDeleted(productId)
    fun refreshItemUserProgressState(productId: String, info: LibraryItemProgressInfo) = updateProgressState(productId, info)
    /**
     * Sets the row's queue flag through updateSelectedState.
     */
    fun refreshItemAfterQueueUpdate(productId: String, isInQueue: Boolean) = updateSelectedState(productId, isInQueue)
    /**
     * Download state changes go straight to the base adapter's notifiers.
     */
    fun setDownloadError(downloadId: String) = notifyProductError(downloadId)
    fun setDownloadAborted(downloadId: String) = notifyProductAborted(downloadId)
    fun setDownloadWaiting(downloadId: String) = notifyProductWaitingForDownload(downloadId)
    fun setDownloadProgress(downloadId: String, progress: Int) = updateDownloadProgress(downloadId, progress)
    fun onDownloadCompleted(downloadId: String, libraryBookModel: LibraryBookModel) = notifyDownloaded(downloadId, libraryBookModel)
    fun hideDownloadLinkProgress(productId: String) = hideDownloadProgress(productId)

    // </editor-fold>
}

/**
 * A null isPodcast reaches bindBook as false.
 */
private fun BookCoverView.loadCover(
    idProduct: String,
    url: String?,
    typeIcon: Int,
    firstFormat: MediaFormat,
    isPodcast: Boolean?,
    width: Int,
    height: Int
) = bindBook(idProduct, url, firstFormat, isPodcast == true)

private fun BookCoverView.showCover() = show()

// The it_library_product binding's views under the names this list uses.
private val ItLibraryProductBinding.libraryItemContent get() = content
private val ItLibraryProductBinding.libraryItemTitleTextView get() = title
private val ItLibraryProductBinding.libraryItemAuthorTextView get() = subtitle
/**
 * The offline info text goes into the price view, which onBindViewHolder hands to bindAudioInfo.
 */
private val ItLibraryProductBinding.libraryItemOfflineTextView get() = price
private val ItLibraryProductBinding.libraryItemDownloadLabelView get() = downloadLabel
private val ItLibraryProductBinding.libraryItemOptionsButton get() = menuButton
private val ItLibraryProductBinding.libraryItemCheckBox get() = selected
private val ItLibraryProductBinding.libraryItemBookProgress get() = progress
private val ItLibraryProductBinding.libraryItemAddToQueueButton get() = icon
private val ItLibraryProductBinding.libraryItemMarkAsCompletedButton get() = statusIcon
private val ItLibraryProductBinding.libraryItemArchiveButton get() = overflowIcon
