/*
 * Identifies a highlight by XPath, with an optional query, for showContent.
 */
package com.melsavia.empikebookreader.content.navigation

data class HighlightedItem(
    val xPath: String,
    val query: String?,
)
