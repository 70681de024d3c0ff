package com.velvaren.empikapp.view.quotes.data

/**
 * Quotes shown between the rows of a listing.
 */
interface IQuoteManager {
    /**
     * Each call may give a different quote; QuoteManager cycles through its list.
     */
    fun getQuote(): Quote
}

/**
 * The author is empty when the author list has no entry for the quote.
 */
data class Quote(val quote: String, val author: String)
