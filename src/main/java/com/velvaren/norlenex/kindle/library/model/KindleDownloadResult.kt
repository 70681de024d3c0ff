package com.velvaren.norlenex.kindle.library.model

import com.velvaren.norlenex.kindle.data.model.KindleDownloadModel

/**
 * Data class representing the result of kindle download operation.
 */
data class KindleDownloadResult(
    val type: DownloadType = DownloadType.SEND,
    val productIds: List<String> = emptyList(),
    val failedBooks: List<KindleDownloadModel> = emptyList(),
    val succeededBooks: List<KindleDownloadModel> = emptyList(),
    val syncConfirmed: Boolean = false,
    // map of product ID to book title
    val productIdsToTitles: Map<String, String?>? = null
) {
    /**
     * Recomputed on every read, since it is a getter rather than a stored property.
     */
    val failedTitles: List<String>
        get() = if (productIdsToTitles != null) {
            // Keeps titles of failed product IDs only; null titles are dropped, so the result can
            // be shorter than failedBooks.
            productIdsToTitles.filter { productId ->
                productId.key in failedBooks.map { it.productId }
            }.values.filterNotNull()
        } else {
            // With no title map, no titles can be reported even if books failed.
            emptyList()
        }
}
