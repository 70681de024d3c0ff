/*
 * Fills the shared grouped search adapter with quote-specific rows. onProductStart appends a
 * header built from the matching entry in productItems to visibleItems, and onProductEnd appends
 * an empty footer. The bind methods then cast the visibleItems entry at each position to the model
 * they expect. They highlight the current query in titles, authors and quote text, and send clicks
 * to the base class's optional listeners.
 */
package com.velvaren.empikapp.ui.quoteslist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velvaren.empikapp.databinding.ItEmptyFooterBinding
import com.velvaren.empikapp.extension.gone
import com.velvaren.empikapp.extension.setTextWithHighlight
import com.velvaren.empikapp.extension.visibleOrGone
import com.velvaren.empikapp.model.highlights.FooterUsersQuoteModel
import com.velvaren.empikapp.model.highlights.HeaderUsersQuoteModel
import com.velvaren.empikapp.model.highlights.ProductUsersQuotesModel
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.ui.usermarkslist.adapter.BaseUserMarksSearchRecyclerAdapter
import com.velvaren.empikapp.ui.usermarkslist.adapter.BaseUserMarksSearchRecyclerAdapter.BaseUserMarksSearchViewHolder

@Suppress("HasPlatformType", "TooManyFunctions")
class QuotesSearchRecyclerAdapter : BaseUserMarksSearchRecyclerAdapter<UsersQuoteModel, ProductUsersQuotesModel, ItEmptyFooterBinding>() {

    override fun createFooterBinding(inflater: LayoutInflater, parent: ViewGroup) =
        ItEmptyFooterBinding.inflate(inflater, parent, false)

    override fun onProductStart(productId: String) {
        // If productItems has no entry with this id, no header is added. onProductEnd still
        // appends its footer whatever the id.
        val product = productItems.firstOrNull { it.productId == productId } ?: return
        visibleItems.add(
            HeaderUsersQuoteModel(
                product.productId,
                product.title,
                product.authorsString,
            )
        )
    }

    override fun onProductEnd(productId: String) {
        visibleItems.add(FooterUsersQuoteModel())
    }

    override fun bindHeader(holder: BaseUserMarksSearchViewHolder.HeaderViewHolder, position: Int) {
        // The cast holds only if the base adapter routes header positions here. A different model
        // at this position throws ClassCastException.
        val bookQuotesModel = visibleItems[position] as HeaderUsersQuoteModel
        with(holder.binding) {

            markHeaderTitleTextView.setTextWithHighlight(bookQuotesModel.title, query)
            markHeaderAuthorsTextView.setTextWithHighlight(bookQuotesModel.authorsString, query)

            // Header taps pass only the product id. When actionClickListener is null, the tap does
            // nothing.
            markHeaderContainer.setOnClickListener { actionClickListener?.invoke(bookQuotesModel.productId) }
        }
    }

    override fun bindItem(holder: BaseUserMarksSearchViewHolder.ItemViewHolder, position: Int) {
        val quoteModel = visibleItems[position] as UsersQuoteModel
        holder.binding.apply {
            markElementContainer.setOnClickListener { contentClickListener?.invoke(quoteModel) }
            // The divider is always hidden for search rows.
            markElementDividerView.gone()
            markElementNoteIconView.visibleOrGone(quoteModel.containsNote())
            markElementStateTextView.text = quoteModel.stateInfoText

            // Locks the swipe layout, so search results cannot be dragged open, unlike rows that
            // leave the lock off.
            markElementSwipeLayout.setLockDrag(true)
            markElementContentTextView.setTextWithHighlight(quoteModel.quoteContent, query)
        }
    }
}
