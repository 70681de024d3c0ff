package com.velvaren.empikapp.ui.product.reviews.model

import android.os.Parcelable
import com.velvaren.empikapp.enums.MediaFormat
import kotlinx.parcelize.Parcelize

/**
 * What the product screen hands to the reviews screen.
 */
@Parcelize
data class ProductReviewsData(
    val productId: String,
    val productName: String,
    val productFormat: MediaFormat,
    val displayedReviewCount: Int,
    val fromScreen: String?,
    val currentRating: Float,
    val userRating: Float,
    val userReviewText: String?,
) : Parcelable
