/*
 * Carries a book's id, optional title, format and free-sample flag.
 */
package com.velvaren.norlenex.analytics.data

data class BookModelAnalytics(
    val productId: String,
    val title: String?,
    val format: MediaFormatAnalytics,
    val isFreeSample: Boolean,
)
