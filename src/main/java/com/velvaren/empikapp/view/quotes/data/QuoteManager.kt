/*
 * Hands out quotes from a resource array in order, restarting at the first quote after the last
 * one. Each quote is paired with the author at the same index.
 */
package com.velvaren.empikapp.view.quotes.data

import android.content.Context
import com.velvaren.empikapp.R

/**
 * Takes the quotes from the app's resources in turn.
 */
class QuoteManager(context: Context) : IQuoteManager {

    private val quotes = context.resources.getStringArray(R.array.category_quotes)
    private val authors = context.resources.getStringArray(R.array.category_quote_authors)
    private var next = 0

    override fun getQuote(): Quote {
        // For example, with three quotes the fourth call gets index 0 again.
        val index = next++ % quotes.size
        // If the author array is shorter than the quote array, the author falls back to "".
        return Quote(quotes[index], authors.getOrElse(index) { "" })
    }
}
