/*
 * Adapts the shared user-marks list adapter to quotes. Every row gets the same view type, and the
 * content, state text and note flag are read straight from the quote model, so this class adds no
 * layout or binding of its own.
 */
package com.velvaren.empikapp.ui.quoteslist.adapter

import android.content.Context
import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.ui.usermarkslist.adapter.BaseUserMarksListRecyclerAdapter

class QuotesListRecyclerAdapter : BaseUserMarksListRecyclerAdapter<UsersQuoteModel>() {

    /**
     * The item is ignored, so every quote row reports TYPE_QUOTE.
     */
    override fun getItemViewType(item: UsersQuoteModel) = TYPE_QUOTE

    /**
     * Combines the quote id with its creation time, so two entries that share a quoteId but differ
     * in creation time get different keys.
     */
    override fun getItemKey(item: UsersQuoteModel) = item.quoteId + item.creationDateTime

    override fun hasNote(item: UsersQuoteModel) = item.containsNote()

    override fun getItemContent(
        item: UsersQuoteModel,
        context: Context,
    ) = item.quoteContent

    override fun getStateInfo(
        item: UsersQuoteModel,
        context: Context,
    ) = item.stateInfoText

    companion object {
        private const val TYPE_QUOTE = 2
    }
}
