package com.velvaren.pdfreader.data.sessioninfo

import android.os.Parcelable
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import kotlinx.parcelize.Parcelize

/**
 * The book and user that a PDF reader session belongs to; a sample version offers the full product.
 */
@Parcelize
data class PdfReaderSessionInfo(
    val productId: String,
    val userId: String,
    val title: String,
    val authors: String,
    val coverUrl: String,
    val subscriptionAvailability: ProductSubscriptionAvailability?,
    val isSampleVersion: Boolean = false
) : Parcelable
