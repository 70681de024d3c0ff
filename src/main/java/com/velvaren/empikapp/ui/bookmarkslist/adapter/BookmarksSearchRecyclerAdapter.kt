/*
 * Builds and binds bookmark search results on the shared user-marks search adapter. onProductStart
 * and onProductEnd append a header row and a footer row for a product to visibleItems. The bind
 * methods fill bookmark rows and header rows, highlighting the current query in titles and
 * authors. A click on a bookmark passes it to contentClickListener, and a click on a header passes
 * its product id to actionClickListener.
 */
package com.velvaren.empikapp.ui.bookmarkslist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItEmptyFooterBinding
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.setHighlightedText
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.bookmarks.FooterBookmarkModel
import com.velvaren.empikapp.model.bookmarks.HeaderBookmarkModel
import com.velvaren.empikapp.model.bookmarks.ProductBookmarksModel
import com.velvaren.empikapp.ui.usermarkslist.adapter.BaseUserMarksSearchRecyclerAdapter

internal class BookmarksSearchRecyclerAdapter : BaseUserMarksSearchRecyclerAdapter<BookmarkModel,
        ProductBookmarksModel, ItEmptyFooterBinding>() {

    override fun onProductStart(productId: String) {
        // The header takes its title and authors from the first initial item with this product id;
        // with no match, both stay null.
        val product = initialItems.firstOrNull { it.productId == productId }
        visibleItems.add(
            HeaderBookmarkModel(
                productId = productId, title = product?.title, authors = product?.authorsString
            )
        )
    }

    override fun onProductEnd(productId: String) {
        visibleItems.add(FooterBookmarkModel(productId))
    }

    override fun createFooterBinding(inflater: LayoutInflater, parent: ViewGroup): ItEmptyFooterBinding {
        return ItEmptyFooterBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseUserMarksSearchViewHolder.ItemViewHolder, position: Int) {
        // The cast assumes the position holds a BookmarkModel; any other row type throws
        // ClassCastException.
        val item = visibleItems[position] as BookmarkModel
        holder.binding.run {
            content.setOnClickListener { this@BookmarksSearchRecyclerAdapter.onBookmarkClick(item, it) }
            markElementDividerView.hideView()
            markElementNoteIconView.setVisible(item.containsNote())
            subtitle.text = item.stateInfoText
            swipeView.setLockDrag(true)
            // Titles follow the same content-or-number rule as the list adapter's audiobook
            // titles, but here for every format, with the full content and no exception handling.
            markElementContentTextView.setHighlightedText(holder.binding.root.context.getBookmarkTitle(item), query)
        }
    }

    override fun bindHeader(holder: BaseUserMarksSearchViewHolder.HeaderViewHolder, position: Int) {
        // Header rows carry the same assumption: the position must hold a HeaderBookmarkModel.
        val item = visibleItems[position] as HeaderBookmarkModel
        holder.binding.run {
            markHeaderTitleTextView.setHighlightedText(item.title, query)
            markHeaderAuthorsTextView.setHighlightedText(item.authors, query)
            frame.setOnClickListener { onHeaderClick(item, it) }
        }
    }

    private fun Context.getBookmarkTitle(item: BookmarkModel): String {
        return getBookmarkTitleOrContent(item)
    }

    private fun onBookmarkClick(item: BookmarkModel, it: View) {
        // Because of the safe call, a click does nothing while no listener is set.
        contentClickListener?.invoke(item)
    }

    private fun onHeaderClick(item: HeaderBookmarkModel, it: View) {
        actionClickListener?.invoke(item.productId)
    }


    private fun Context.getBookmarkTitleOrContent(
        item: BookmarkModel
    ): String {
        return when {
            // Blank or null content falls back to the bookmark number alone.
            !item.content.isNullOrBlank() -> formatContentTitle(item)
            else -> formatRelativeTitle(item)
        }
    }

    private fun Context.formatRelativeTitle(item: BookmarkModel) = String.format(
        getString(R.string.bookmark_number, item.relativeId)
    )

    private fun Context.formatContentTitle(item: BookmarkModel) =
        getString(R.string.bookmark_number_with_content, item.relativeId, item.content)
}
