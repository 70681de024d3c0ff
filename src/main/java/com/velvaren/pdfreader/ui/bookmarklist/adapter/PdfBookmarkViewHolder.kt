/*
 * Shows one bookmark row inside a swipe-reveal layout and forwards taps to two callbacks: taps on
 * the foreground go to the item callback and taps on the actions area go to the delete callback.
 * The adapter passes the callbacks in through the setters. The click lambdas read the holder's
 * fields when tapped, so a setter called after bind still takes effect for the next tap.
 */
package com.velvaren.pdfreader.ui.bookmarklist.adapter

import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.extension.formatLongDate
import com.velvaren.norlenex.design.views.swipereveal.ViewBinderHelper
import com.velvaren.pdfreader.R
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.databinding.ItPdfBookmarkListBinding

internal class PdfBookmarkViewHolder(private val viewBinding: ItPdfBookmarkListBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    private var onItemClick: ((PdfReaderBookmark) -> Unit)? = null
    private var onDeleteClick: ((PdfReaderBookmark) -> Unit)? = null

    fun setOnItemClick(onItemClick: ((PdfReaderBookmark) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    fun setOnDeleteClick(onDeleteClick: ((PdfReaderBookmark) -> Unit)?) {
        this.onDeleteClick = onDeleteClick
    }

    fun bind(bookmark: PdfReaderBookmark, viewBinderHelper: ViewBinderHelper) {
        viewBinding.apply {
            // The helper is shared by every row and keyed by the bookmark id, so swipe bindings
            // follow the bookmark rather than the recycled holder.
            viewBinderHelper.bind(pdfBookmarkItemSwipeReveal, bookmark.id)
            // The page is shown one-based: pageIndex 0 appears as page 1, next to the creation
            // date formatted by formatLongDate.
            titleView.text = root.context.getString(
                R.string.pdf_reader_bookmark_item_description,
                (bookmark.pageIndex + 1),
                formatLongDate(bookmark.creationDate)
            )
            foregroundLayout.setOnClickListener { this@PdfBookmarkViewHolder.onItemClick?.invoke(bookmark) }
            actionsLayout.setOnClickListener { this@PdfBookmarkViewHolder.onDeleteClick?.invoke(bookmark) }
        }
    }
}
