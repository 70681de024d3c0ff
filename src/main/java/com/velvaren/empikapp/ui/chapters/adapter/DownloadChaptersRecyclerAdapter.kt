/*
 * Shows a header row followed by one row per chapter, each with its download state, a selection
 * checkbox and a swipe-reveal layout. setChapters loads the data and rebuilds a
 * fileNumber-to-index map. The per-chapter update methods use that map to find the chapter, change
 * the shared ChapterModel, and rebind the row at data index plus one. Binding uses chapter.state
 * to choose which views show, whether swipe is locked and whether the selection controls are
 * enabled. Checkbox clicks update the shared selection set, while remove, abort and selection
 * events go to listeners the caller sets.
 */
package com.velvaren.empikapp.ui.chapters.adapter

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItDownloadChapterRemovableBinding
import com.velvaren.empikapp.enums.DownloadState
import com.velvaren.empikapp.extension.getDimenPixelSize
import com.velvaren.empikapp.extension.inflateView
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.views.swipereveal.ViewBinderHelper
import com.velvaren.norlenex.design.views.utils.applyKidsStyle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements KoinComponent so that appStatusProvider can be injected with inject() rather than
 * passed in through the constructor.
 */
class DownloadChaptersRecyclerAdapter(
    private val inflater: LayoutInflater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    companion object {}

    /**
     * Keeps the swipe open, closed and locked state keyed by the fileNumber string, so that state
     * follows the chapter rather than the recycled view.
     */
    private val viewBinderHelper = ViewBinderHelper()

    // Lookup: fileNumber -> index in chapters.
    private val positionByFileNumber = SparseIntArray()

    /**
     * Resolved lazily by Koin on first access and asked about kids mode on every bind.
     */
    private val appStatusProvider: IAppStatusProvider by inject()

    /**
     * Holds the rows in display order; chapters[i] is drawn at adapter position i + 1 because the
     * header takes position 0.
     */
    private val chapters = arrayListOf<ChapterModel>()
    /**
     * Because this is a HashSet, membership depends on ChapterModel's equals and hashCode.
     */
    private val selectedChapters = hashSetOf<ChapterModel>()

    private var onRemoveClickListener: ((chapter: ChapterModel) -> Unit)? = null
    private var onAbortListener: ((chapter: ChapterModel) -> Unit)? = null
    private var onSelectionChangedListener: ((selected: Set<ChapterModel>) -> Unit)? = null

    /**
     * Each of these lazy resources is resolved from the inflater's context on first use, then
     * reused for the adapter's lifetime.
     */
    private val doubleMargin by lazy {
        inflater.context.getDimenPixelSize(R.dimen.x)
    }
    private val velvarenBrandColor by lazy {
        ContextCompat.getColor(inflater.context, R.color.v)
    }
    private val velvarenBlackColor by lazy {
        ContextCompat.getColor(inflater.context, R.color.n)
    }
    private val velvarenKidsTextColor by lazy {
        ContextCompat.getColor(inflater.context, R.color.o)
    }
    /**
     * This is a getter rather than a cached value, so a change of kids mode applies at the next
     * bind.
     */
    private val defaultTextColor: Int
        get() = if (appStatusProvider.isKidsMode()) velvarenKidsTextColor else velvarenBlackColor
    private val regularFont by lazy {
        ResourcesCompat.getFont(inflater.context, R.font.c)
    }
    private val boldFont by lazy {
        ResourcesCompat.getFont(inflater.context, R.font.a)
    }
    private val viewWithoutDividerTag by lazy {
        inflater.context.getString(R.string.w5)
    }
    private val downloadProgressLabel by lazy {
        inflater.context.getString(R.string.p2)
    }

    /**
     * An empty chapter list still gives a count of 1, which is the header alone.
     */
    override fun getItemCount() = chapters.size + 1 // + 1 for header item.

    /**
     * Position 0 is always the header, which matches the +1 in getItemCount and the -1 in
     * toDataIndex.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                // The header is a view sized from the doubleMargin dimension and tagged with the
                // viewWithoutDividerTag string.
                val h = parent.context.inflateView(doubleMargin).apply {
                    tag = viewWithoutDividerTag
                }
                HeaderViewHolder(h)
            }

            else -> {
                val binding = ItDownloadChapterRemovableBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    /**
     * Header holders need no binding, and item positions are shifted to data indexes: adapter
     * position 3 binds chapters[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            bindItem(position, toDataIndex(position), holder)
        }
    }

    /*
     * Helper functions
     * ****************
     */
    fun getAllChapters(): Set<ChapterModel> = chapters.toSet()

    /**
     * Filters on the isDownloaded flag, not on state.
     */
    fun getDownloadedChapters(): Set<ChapterModel> =
        chapters.filter { it.isDownloaded }.toSet()

    /**
     * Returns the live backing set rather than a copy, so the caller sees every later selection
     * change.
     */
    fun getSelectedChapters(): Set<ChapterModel> = selectedChapters

    // Syncs the download flags with the given set of downloaded file numbers.
    fun updateDownloadedChapters(downloadedChaptersNumbers: Set<Int>) {
        // Each state updates the flag in its own way. IN_PROGRESS and WAITING_FOR_DOWNLOAD copy
        // set membership exactly, DOWNLOADED can only be cleared, NOT_DOWNLOADED can only be set,
        // and any other state is left alone.
        chapters.forEach { chapter ->
            when (chapter.state) {
                DownloadState.IN_PROGRESS,
                DownloadState.WAITING_FOR_DOWNLOAD -> {
                    chapter.isDownloaded = downloadedChaptersNumbers.contains(chapter.fileNumber)
                }

                DownloadState.DOWNLOADED -> {
                    if (!downloadedChaptersNumbers.contains(chapter.fileNumber))
                        chapter.isDownloaded = false
                }

                DownloadState.NOT_DOWNLOADED -> {
                    // For example, a NOT_DOWNLOADED chapter with fileNumber 4 and the set {4, 7}
                    // becomes isDownloaded = true.
                    if (downloadedChaptersNumbers.contains(chapter.fileNumber)) {
                        chapter.isDownloaded = true
                    }
                }

                else -> {
                    // NOOP - ignore others.
                }
            }
        }
        // Rebinds every row because any chapter may have changed.
        notifyDataSetChanged()
    }

    /**
     * Only RecyclerView.NO_POSITION (-1), which getPositionByFileNumber returns for an unknown
     * fileNumber, is rejected here.
     */
    private fun isValidPosition(position: Int): Boolean {
        return position >= 0
    }

    /**
     * Converts between the two index spaces: adapter position 1 is data index 0, and data index 0
     * is adapter position 1.
     */
    private fun toDataIndex(position: Int) = position - 1
    private fun toAdapterPosition(dataIndex: Int) = dataIndex + 1
    /**
     * Reads chapters directly, so the argument is a data index; an out-of-range value throws
     * IndexOutOfBoundsException.
     */
    fun getChapter(position: Int): ChapterModel {
        return chapters[position]
    }

    /**
     * The listener receives the same set, now empty. No rows are rebound, so checkboxes already on
     * screen keep their look until their next bind.
     */
    fun clearSelection() {
        selectedChapters.clear()
        onSelectionChangedListener?.invoke(selectedChapters)
    }

    fun markDownloaded(fileNumber: Int) {
        val pos = getPositionByFileNumber(fileNumber)
        if (!isValidPosition(pos)) return

        val chapter = getChapter(pos)
        chapter.isDownloaded = true
        // A downloaded chapter leaves the selection, but the selection listener is not called
        // here.
        selectedChapters.remove(chapter)
        notifyItemChanged(toAdapterPosition(pos))
    }

    fun markNotDownloaded(fileNumber: Int) {
        val pos = getPositionByFileNumber(fileNumber)
        if (!isValidPosition(pos)) return

        val chapter = getChapter(pos)
        chapter.isDownloaded = false
        // Leaves the selection untouched.
        notifyItemChanged(toAdapterPosition(pos))
    }

    /**
     * Rebinds the row without changing the model, for changes already made to the shared
     * ChapterModel.
     */
    fun refreshChapter(fileNumber: Int) {
        val pos = getPositionByFileNumber(fileNumber)
        if (isValidPosition(pos)) notifyItemChanged(toAdapterPosition(pos))
    }

    fun markWaitingForDownload(fileNumber: Int) {
        val pos = getPositionByFileNumber(fileNumber)
        if (!isValidPosition(pos)) return

        val chapter = getChapter(pos)
        chapter.setWaitingForDownload()
        notifyItemChanged(toAdapterPosition(pos))
    }

    fun updateProgress(fileNumber: Int, progress: Int?) {
        val pos = getPositionByFileNumber(fileNumber)
        if (!isValidPosition(pos)) return

        // A null progress leaves the model unchanged, but the row is still rebound with its
        // current values.
        progress?.let {
            val chapter = getChapter(pos)
            chapter.setProgressValue(it)
        }
        notifyItemChanged(toAdapterPosition(pos))
    }

    fun setChapterSelected(position: Int, selected: Boolean) {
        val chapter = getChapter(position)
        // Selecting a downloaded chapter is ignored, while deselecting always works. Neither
        // branch rebinds the row or calls the listener.
        if (selected && chapter.isDownloaded) return

        if (selected) {
            selectedChapters.add(chapter)
        } else {
            selectedChapters.remove(chapter)
        }
    }

    fun setChapters(chapters: List<ChapterModel>) {
        // Copies the caller's list, so later changes to that list do not reach the adapter.
        this.chapters.clear()
        this.chapters.addAll(chapters)
        positionByFileNumber.clear()
        // If two chapters share a fileNumber, SparseIntArray.put overwrites the entry, so the
        // later index wins. The selection set is not cleared here.
        this.chapters.forEachIndexed { i, chapter -> positionByFileNumber.put(chapter.fileNumber, i) }

        // Some Swipe lists in recycler can be opened diminutively to each other
        // (if more than one opened at same time was not closed)
        viewBinderHelper.setOpenOnlyOne(true)
        notifyDataSetChanged()
    }

    fun getOnRemoveClickListener(): ((chapter: ChapterModel) -> Unit)? = onRemoveClickListener

    fun setOnRemoveClickListener(listener: ((chapter: ChapterModel) -> Unit)?) {
        this.onRemoveClickListener = listener
    }

    fun getOnAbortListener(): ((chapter: ChapterModel) -> Unit)? = onAbortListener

    fun setOnAbortListener(listener: ((chapter: ChapterModel) -> Unit)?) {
        this.onAbortListener = listener
    }

    fun getOnSelectionChangedListener(): ((selected: Set<ChapterModel>) -> Unit)? = onSelectionChangedListener

    fun setOnSelectionChangedListener(listener: ((selected: Set<ChapterModel>) -> Unit)?) {
        this.onSelectionChangedListener = listener
    }

    private fun getPositionByFileNumber(fileNumber: Int): Int {
        // Unknown fileNumbers map to RecyclerView.NO_POSITION (-1), which callers check with
        // isValidPosition.
        return positionByFileNumber.get(fileNumber, RecyclerView.NO_POSITION)
    }

    /*
     * Item members
     */
    class HeaderViewHolder(wholeView: View) : RecyclerView.ViewHolder(wholeView)

    class ItemViewHolder(
        private val binding: ItDownloadChapterRemovableBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): ItDownloadChapterRemovableBinding = binding
    }

    private fun bindItem(
        position: Int,
        dataIndex: Int,
        holder: ItemViewHolder
    ) {
        val chapter = getChapter(dataIndex)
        // Binds the swipe layout before bindChapter runs, because setSwipeState later locks or
        // unlocks it by this same fileNumber key.
        viewBinderHelper.bind(
            holder.getBinding().downloadChapterSwipeRevealLayout,
            chapter.fileNumber.toString()
        )
        bindChapter(holder, chapter)
        setupListeners(holder, chapter, position)
    }

    private fun bindChapter(holder: ItemViewHolder, chapter: ChapterModel) {
        val parent = holder.itemView
        // A selected chapter's title is drawn in the bold font and brand color.
        val isSelected = selectedChapters.contains(chapter)

        holder.getBinding().downloadChapterTitleTextView.apply {
            text = chapter.chapterTitle
            typeface = if (isSelected) boldFont else regularFont
            setTextColor(if (isSelected) velvarenBrandColor else defaultTextColor)
        }

        if (appStatusProvider.isKidsMode()) {
            holder.getBinding().downloadChapterCheckBox.setButtonDrawable(R.drawable.l)
            holder.getBinding().downloadChapterDownloadProgressBar.applyKidsStyle()
        }

        // The checkbox starts out mirroring the selection. The IN_PROGRESS, WAITING_FOR_DOWNLOAD
        // and DOWNLOADED branches below then force it unchecked or checked, while NOT_DOWNLOADED
        // and ABORTED keep the selection value.
        holder.getBinding().downloadChapterCheckBox.isChecked = isSelected

        when (chapter.state) {
            DownloadState.IN_PROGRESS -> {
                bindState(
                    holder,
                    chapter,
                    fileSizeVisible = false,
                    progressVisible = true,
                    downloadedVisible = false,
                    waitingForDownloadVisible = false,
                    swipeEnable = false,
                    removableControlsEnabled = false
                )
                setChapterChecked(holder, checked = false)
            }

            DownloadState.WAITING_FOR_DOWNLOAD -> {
                bindState(
                    holder,
                    chapter,
                    fileSizeVisible = false,
                    progressVisible = false,
                    downloadedVisible = false,
                    waitingForDownloadVisible = true,
                    swipeEnable = false,
                    removableControlsEnabled = false
                )
                setChapterChecked(holder, checked = false)
            }

            // This is the only state whose swipe layout is unlocked.
            DownloadState.DOWNLOADED -> {
                bindState(
                    holder,
                    chapter,
                    fileSizeVisible = false,
                    progressVisible = false,
                    downloadedVisible = true,
                    waitingForDownloadVisible = false,
                    swipeEnable = true,
                    removableControlsEnabled = false
                )
                setChapterChecked(holder, checked = true)
            }

            // These are the only states with the checkbox, click area and title enabled, so only
            // these rows can be selected by a click.
            DownloadState.NOT_DOWNLOADED,
            DownloadState.ABORTED -> {
                bindState(
                    holder,
                    chapter,
                    fileSizeVisible = true,
                    progressVisible = false,
                    downloadedVisible = false,
                    waitingForDownloadVisible = false,
                    swipeEnable = false,
                    removableControlsEnabled = true
                )
            }

            else -> throw IllegalArgumentException("Unexpected itemState value: ${chapter.state}")
        }
    }

    private fun bindState(
        holder: ItemViewHolder,
        chapter: ChapterModel,
        fileSizeVisible: Boolean,
        progressVisible: Boolean,
        downloadedVisible: Boolean,
        waitingForDownloadVisible: Boolean,
        swipeEnable: Boolean,
        removableControlsEnabled: Boolean
    ) {
        // Applies every visibility, the swipe lock and the enabled flags on each bind, so a
        // recycled view keeps nothing from its previous chapter.
        val binding = holder.getBinding()
        bindFileSize(fileSizeVisible, holder, chapter)
        bindDownloadProgress(progressVisible, holder, chapter)
        binding.downloadChapterDownloadedLabel.setVisible(downloadedVisible)
        binding.downloadChapterWaitingToDownloadTextView.setVisible(waitingForDownloadVisible)
        setSwipeState(swipeEnable, chapter.fileNumber)
        setRemovableControlsEnabled(holder, removableControlsEnabled)
    }

    private fun bindFileSize(fileSizeVisible: Boolean, holder: ItemViewHolder, chapter: ChapterModel) {
        holder.getBinding().downloadChapterFileSizeTextView.apply {
            setVisible(fileSizeVisible)
            // The text is set even while hidden, so the value is already current when the view
            // becomes visible.
            text = Formatter.formatFileSize(chapter.fileSize)
            setTextColor(defaultTextColor)
        }
    }

    private fun bindDownloadProgress(progressVisible: Boolean, holder: ItemViewHolder, chapter: ChapterModel) {
        holder.getBinding().also {
            it.downloadChapterDownloadProgressBar.setVisible(progressVisible)
            it.downloadChapterDownloadProgressTextView.setVisible(progressVisible)
            it.downloadChapterAbortDownloadButton.setVisible(progressVisible)
            // Fills the downloadProgressLabel format string with chapter.progress; as with file
            // size, this happens even when the views are hidden.
            it.downloadChapterDownloadProgressTextView.text = String.format(downloadProgressLabel, chapter.progress)
        }
    }

    private fun setSwipeState(shouldEnable: Boolean, fileNumber: Int?) {
        if (shouldEnable) {
            // Uses the same fileNumber string key that bindItem passed to viewBinderHelper.bind.
            viewBinderHelper.unlockSwipe(fileNumber.toString())
        } else {
            // it will close swipe and ignore swipe ability.
            viewBinderHelper.closeLayout(fileNumber.toString())
            // The layout is closed before locking, so a row that was open does not stay open once
            // it is locked.
            viewBinderHelper.lockSwipe(fileNumber.toString())
        }
    }

    /**
     * The checkbox's enabled flag also decides what the click handler in setupListeners does with
     * the selection.
     */
    private fun setRemovableControlsEnabled(holder: ItemViewHolder, enabled: Boolean) {
        holder.getBinding().also {
            it.downloadChapterCheckBox.isEnabled = enabled
            it.downloadChapterCheckBoxClickableArea.isEnabled = enabled
            it.downloadChapterTitleTextView.isEnabled = enabled
        }
    }

    private fun setChapterChecked(holder: ItemViewHolder, checked: Boolean) {
        holder.getBinding().downloadChapterCheckBox.isChecked = checked
    }

    /**
     * Every lambda captures the chapter and the adapter position at bind time and replaces the
     * listeners set by the previous bind of this holder.
     */
    private fun setupListeners(holder: ItemViewHolder, chapter: ChapterModel, position: Int) {
        val binding = holder.getBinding()

        // Remove and abort clicks only forward the chapter; any change to the list comes back from
        // the caller through the update methods.
        binding.downloadChapterRemoveChapterButton.setOnClickAntiSpam {
            onRemoveClickListener?.invoke(chapter)
        }

        binding.downloadChapterAbortDownloadButton.setOnClickAntiSpam {
            onAbortListener?.invoke(chapter)
        }

        binding.downloadChapterCheckBoxClickableArea.setOnClickAction {
            // Toggles only when the checkbox is enabled. Clicking a disabled row, for example a
            // DOWNLOADED row drawn as checked, takes the else branch and removes that chapter from
            // the selection.
            if (binding.downloadChapterCheckBox.isEnabled) binding.downloadChapterCheckBox.toggle()

            when {
                binding.downloadChapterCheckBox.isChecked && binding.downloadChapterCheckBox.isEnabled ->
                    selectedChapters.add(chapter)
                else -> selectedChapters.remove(chapter)
            }
            // force single item rebind to toggle swipe enabled.
            // When notifying UI that checkbox state changed.
            notifyItemChanged(position)
            // The listener receives the live selection set after the row has been scheduled for a
            // rebind.
            onSelectionChangedListener?.invoke(selectedChapters)
        }
    }
}
