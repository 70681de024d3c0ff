package com.velvaren.norlenex.yearsummary.util

/**
 * What the summary screen needs from the app: opening a book and knowing whether a user is signed
 * in.
 */
interface IYearSummaryConnector {
    /**
     * Opening a book is left to the app; the summary only passes the product id.
     */
    fun openProductDetails(productId: String)
    fun isLoggedIn(): Boolean
}
