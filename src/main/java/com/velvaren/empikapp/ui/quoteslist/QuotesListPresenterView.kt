/*
 * Adds quote navigation and click handling to the generic user-marks view. showItem defaults to
 * onQuoteClicked, so base-class item taps open a quote.
 */
package com.velvaren.empikapp.ui.quoteslist

import com.velvaren.empikapp.model.highlights.UsersQuoteModel
import com.velvaren.empikapp.ui.usermarkslist.UserMarksListPresenterView

interface QuotesListPresenterView : UserMarksListPresenterView<UsersQuoteModel> {
    fun navigateToQuote(quoteId: String)
    fun onQuoteClicked(model: UsersQuoteModel)
    override fun showItem(item: UsersQuoteModel) = onQuoteClicked(item)
}
