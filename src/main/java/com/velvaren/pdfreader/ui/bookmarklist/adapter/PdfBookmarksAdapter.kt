/*
 * Feeds a bookmark list into a RecyclerView through ListAdapter, which diffs each update with
 * PdfBookmarkDiffCallback. Each bind gives the row its bookmark, the one shared ViewBinderHelper
 * and the adapter's current callbacks. Callbacks are copied into holders only during bind. Calling
 * the adapter setters later leaves rows already on screen with the old callbacks until they are
 * rebound.
 */
package com.velvaren.pdfreader.ui.bookmarklist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.velvaren.norlenex.design.views.swipereveal.ViewBinderHelper
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.databinding.ItPdfBookmarkListBinding

internal class PdfBookmarksAdapter(private val layoutInflater: LayoutInflater) : ListAdapter<PdfReaderBookmark, PdfBookmarkViewHolder>(PdfBookmarkDiffCallback()) {

    private var onItemClick: ((PdfReaderBookmark) -> Unit)? = null
    private var onDeleteClick: ((PdfReaderBookmark) -> Unit)? = null

    /**
     * A single instance for all holders, so swipe bindings for every row live in one helper.
     */
    private val viewBinderHelper = ViewBinderHelper().apply {
        setOpenOnlyOne(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfBookmarkViewHolder {
        val binding = ItPdfBookmarkListBinding.inflate(layoutInflater, parent, false)
        return PdfBookmarkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PdfBookmarkViewHolder, position: Int) {
        holder.bind(getItem(position), viewBinderHelper)
        holder.setOnItemClick(onItemClick)
        holder.setOnDeleteClick(onDeleteClick)
    }

    /**
     * submitList diffs against the current list off the main thread, and ListAdapter ignores a
     * resubmission of the same list instance.
     */
    fun setBookmarks(bookmarks: List<PdfReaderBookmark>) = submitList(bookmarks)

    fun setOnItemClick(listener: ((PdfReaderBookmark) -> Unit)?) {
        onItemClick = listener
    }

    fun setOnDeleteClick(listener: ((PdfReaderBookmark) -> Unit)?) {
        onDeleteClick = listener
    }
}
