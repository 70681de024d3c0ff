package com.melsavia.empikebookreader.content.navigation

/**
 * Target of a highlight jump; query may be null.
 */
internal data class HighlightedItem(
    val xPath: String,
    val query: String?,
)
