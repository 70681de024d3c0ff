package com.velvaren.pdfreader.ui.bookmarklist.adapter

import androidx.recyclerview.widget.DiffUtil
import com.velvaren.norlenex.design.views.swipereveal.SwipeRevealLayout
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.databinding.ItPdfBookmarkListBinding

/**
 * Rows are the same bookmark when their ids match.
 */
internal class PdfBookmarkDiffCallback : DiffUtil.ItemCallback<PdfReaderBookmark>() {
    /**
     * The id decides identity, so an edited bookmark keeps its row.
     */
    override fun areItemsTheSame(oldItem: PdfReaderBookmark, newItem: PdfReaderBookmark): Boolean = oldItem.id == newItem.id

    /**
     * Data-class equality compares every field, so a changed page or date rebinds the row.
     */
    override fun areContentsTheSame(oldItem: PdfReaderBookmark, newItem: PdfReaderBookmark): Boolean = oldItem == newItem
}

/** The row's name for the committed binding's swipe layout. */
internal val ItPdfBookmarkListBinding.pdfBookmarkItemSwipeReveal: SwipeRevealLayout get() = swipeRevealView
