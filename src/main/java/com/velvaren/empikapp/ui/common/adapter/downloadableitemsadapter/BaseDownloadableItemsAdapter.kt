/*
 * Base RecyclerView adapter that shows download state for rows whose items carry offline book
 * data, and keeps them current as download events arrive. Subclasses register each row's position
 * under its product id through addPosition or addPreviousPosition. The notify and update methods
 * turn a download id into a product id, look up every registered position, change the item's
 * offline entity and request a rebind. The bind helpers then draw the label and status text from
 * that entity and from the stored progress percentage, so the index must be filled before events
 * can reach any row.
 */
package com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.model.common.OfflineBookEntity
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.BaseDownloadableItem
import com.velvaren.empikapp.ui.library.DownloadLabelView
import com.velvaren.empikapp.ui.library.isOfflineProduct
import com.velvaren.empikapp.ui.library.toProductId

abstract class BaseDownloadableItemsAdapter(
    val inflater: LayoutInflater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called after the download label is clicked; the label is hidden first, so it stays hidden
     * until a later bind shows it again.
     */
    var onItemClick: ((BaseDownloadableItem) -> Unit)? = null

    /**
     * One product can appear in several rows, so each id maps to a list of positions. An unknown
     * id yields an empty list, and the callers then do nothing.
     */
    private val positionsByProductId = mutableMapOf<String, MutableList<Int>>()
    /**
     * Keyed by the product id converted from the download id, matching the item.productId
     * lookup in getProgress.
     */
    private val progressByProductId = mutableMapOf<String, Int>()

    /**
     * Both labels are read once, from the inflater's context, when the adapter is built.
     */
    private val fallbackLabel: String = inflater.context.getString(R.string.b6)
    private val audiobookLabelFormat: String = inflater.context.getString(R.string.c6)


    // Offset added to an item position when notifying the adapter about changes
    abstract fun getDataItemCount(): Int

    abstract fun getItem(position: Int): BaseDownloadableItem


    protected fun bindDownloadLabel(
        item: BaseDownloadableItem,
        downloadLabelView: DownloadLabelView,
        statusText: TextView?,
    ) {
        downloadLabelView.setOnClickAntiSpam {
            hide(it)
            onItemClick?.invoke(item)
        }

        // A null entity leaves the label and status text as they are, not hidden. Otherwise the
        // states are checked in-progress, error, waiting, the same order updateStatusText uses, so
        // label and text always agree.
        when (val entity = item.offlineBookEntity) {
            null -> Unit
            else -> {
                updateStatusText(entity, statusText)

                when {
                    entity.isInProgress() -> downloadLabelView.setProgress(getProgress(item))
                    entity.isInErrorState() -> downloadLabelView.showErrorState()
                    entity.isWaitingForDownload() -> downloadLabelView.showWaitingForDownload()
                    else -> hide(downloadLabelView)
                }
            }
        }
    }

    protected fun bindAudioInfo(textView: TextView, item: BaseDownloadableItem) {
        val offlineContentInfo = item.offlineContentInfo
        if (offlineContentInfo?.isStarted() == true) {
            val progress: CharSequence? = offlineContentInfo.formatProgress(item.isAudiobook())
            // The fallback label is used when progress is null or empty, or when the item is not
            // an audiobook, even if progress exists.
            val progressLabel = if (progress.isNullOrEmpty() || !item.isAudiobook()) {
                fallbackLabel
            } else {
                String.format(audiobookLabelFormat, progress)
            }

            textView.text = progressLabel
            show(textView)
        } else {
            hide(textView)
        }
    }

    private fun updateStatusText(entity: OfflineBookEntity, statusText: TextView?) {
        val textResId = when {
            entity.isInProgress() -> R.string.s2
            entity.isInErrorState() -> R.string.x8
            entity.isWaitingForDownload() -> R.string.ca
            else -> null
        }

        statusText?.apply {
            if (textResId == null) {
                hide(this)
            } else {
                text = context.getText(textResId)
                show(this)
            }
        }
    }


    /**
     * Does nothing unless the converted product id passes isOfflineProduct.
     */
    fun notifyProductWaitingForDownload(downloadId: String) = updateItemByProductId(downloadId.toProductId()) { position ->
        val entity = getItem(position).offlineBookEntity
        entity?.setWaitingForDownloadState()
        refreshItemAt(position)
    }

    /**
     * Values 100 and -1 leave the entity state unchanged, and any other value marks it in
     * progress. The value is stored even when no row is registered, so a later bind can read it.
     * For example, 42 is stored and getProgress returns 42.
     */
    fun updateDownloadProgress(downloadId: String, progress: Int) = updateItemByProductId(downloadId.toProductId()) { position ->
        when (progress) {
            100, -1 -> Unit
            else -> getItem(position).offlineBookEntity?.setDownloadInProgressState()
        }
        refreshItemAt(position)
    }.also { progressByProductId[downloadId.toProductId()] = progress }

    /**
     * Aborting and failing both drop the stored progress, so a later in-progress bind starts again
     * from 0.
     */
    fun notifyProductAborted(downloadId: String) = updateItemByProductId(downloadId.toProductId()) { position ->
        getItem(position).offlineBookEntity?.setDownloadAbortedState()
        progressByProductId.remove(downloadId.toProductId())
        refreshItemAt(position)
    }

    fun notifyProductError(downloadId: String) = updateItemByProductId(downloadId.toProductId()) { position ->
        getItem(position).offlineBookEntity?.setDownloadErrorState()
        progressByProductId.remove(downloadId.toProductId())
        refreshItemAt(position)
    }


    /**
     * The action runs once for each registered position, and the row is refreshed afterwards.
     */
    private fun updateItemByProductId(productId: String, action: (position: Int) -> Unit) {
        if (productId.isOfflineProduct()) {
            forEachPosition(productId) {
                action(it)
                refreshItemAt(it)
            }
        }
    }

    protected fun forEachPosition(productId: String, action: (position: Int) -> Unit) {
        getPositions(productId).forEach { action(it) }
    }

    /**
     * For example, with getDataItemCount() returning 2, position 3 is notified as adapter position
     * 5.
     */
    private fun refreshItemAt(position: Int) = notifyItemChanged(position + getDataItemCount())

    private fun getPositions(productId: String): List<Int> = positionsByProductId[productId] ?: mutableListOf()

    private fun getProgress(item: BaseDownloadableItem): Int = progressByProductId[item.productId] ?: 0

    protected fun addPosition(position: Int, downloadableItem: BaseDownloadableItem) {
        if (positionsByProductId.containsKey(downloadableItem.productId))
            positionsByProductId[downloadableItem.productId]?.add(position)
        else positionsByProductId[downloadableItem.productId] = mutableListOf(position)
    }

    /**
     * Stores the position one lower than the one given; for example, 5 is recorded as 4.
     */
    protected fun addPreviousPosition(position: Int, downloadableItem: BaseDownloadableItem) {
        if (positionsByProductId.containsKey(downloadableItem.productId))
            positionsByProductId[downloadableItem.productId]?.add(position - 1)
        else positionsByProductId[downloadableItem.productId] = mutableListOf(position - 1)
    }

    protected fun swapPositions(
            srcItem: BaseDownloadableItem,
            targetItem: BaseDownloadableItem,
            removedPosition: Int,
            insertedPosition: Int,
    ) {
        positionsByProductId[srcItem.productId]?.apply {
            remove(removedPosition)
            add(insertedPosition)
        }
        positionsByProductId[targetItem.productId]?.apply {
            remove(insertedPosition)
            add(removedPosition)
        }
    }


    protected fun clearPositions() = positionsByProductId.clear()

    /**
     * Takes a product id directly, with no conversion and no isOfflineProduct check. It clears the
     * offline number and downloaded flag of every matching row.
     */
    fun notifyDownloadedItemRemoved(productId: String) = getPositions(productId).forEach { position ->
        resetDownloadState(position)
        refreshItemAt(position)
    }

    private fun resetDownloadState(position: Int) = getItem(position).let {
        it.offlineContentInfo?.resetOfflineNumber()
        it.offlineBookEntity?.setDownloadedState(false)
    }


    /**
     * offlineContentInfo is copied for every matching row, but the downloaded flag is set and the
     * progress removed only when downloadId itself passes isOfflineProduct.
     */
    fun notifyDownloaded(downloadId: String, updatedItem: BaseDownloadableItem) = updateItemByProductId(downloadId.toProductId()) { position ->
        getItem(position).let { selected ->
            selected.offlineContentInfo = updatedItem.offlineContentInfo
            if (downloadId.isOfflineProduct()) {
                selected.offlineBookEntity?.setDownloadedState(true)
                progressByProductId.remove(downloadId.toProductId())
            }
        }
        refreshItemAt(position)
    }


    /**
     * Only rebinds the matching rows and changes no state; each row then shows whatever its entity
     * and stored progress hold.
     */
    fun hideDownloadProgress(productId: String) = getPositions(productId).forEach { refreshItemAt(it) }


    companion object
}
