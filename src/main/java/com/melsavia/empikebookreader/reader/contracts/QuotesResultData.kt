/*
 * Quote screen outcome: removed quote ids, or a nullable quote id to navigate to.
 */
package com.melsavia.empikebookreader.reader.contracts

sealed class QuotesResultData {
    data class Removed(
        val list: ArrayList<String>
    ) : QuotesResultData()

    data class NavigateTo(
        val quoteId: String?
    ) : QuotesResultData()
}
