package com.velvaren.remoteconfig.data

/**
 * A banner without product ids opens nothing when clicked.
 */
data class CategoryBanner(
    val categoryName: String?,
    val imageUrl: String?,
    val title: String,
    val productIds: List<String>?
)
