/*
 * Bundles a book model, its subscription availability and whether loading succeeded.
 */
package com.melsavia.empikebookreader.loader

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability

data class EbookLoadingData(
    val bookModel: BookModel,
    val productSubscriptionAvailability: ProductSubscriptionAvailability,
    val isSuccessful: Boolean
)
