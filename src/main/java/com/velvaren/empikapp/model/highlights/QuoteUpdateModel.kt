package com.velvaren.empikapp.model.highlights

/**
 * The new position of a stored quote after its section was computed again.
 */
data class QuoteUpdateModel(
    val productId: String,
    val quoteId: String,
    val actualPageInChapter: Int,
    val actualPageInBook: Int,
    val stateInfoText: String,
)
