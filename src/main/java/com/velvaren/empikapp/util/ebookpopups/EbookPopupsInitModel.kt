/*
 * Immutable description of one product for the popups: id, title, sample flag, subscription
 * availability and membership, ebook type, optional cover url and media format.
 */
package com.velvaren.empikapp.util.ebookpopups

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability

data class EbookPopupsInitModel(
    val productId: String,
    val productTitle: String,
    val isFreeSample: Boolean,
    val productSubscriptionAvailability: ProductSubscriptionAvailability,
    val isInAnySubscription: Boolean,
    val ebookType: EbookType,
    val cover: String?,
    val mediaFormat: MediaFormat
)
