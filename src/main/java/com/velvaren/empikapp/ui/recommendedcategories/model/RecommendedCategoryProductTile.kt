/*
 * Holds one product tile's data, and every field, including the rating, is a nullable string.
 */
package com.velvaren.empikapp.ui.recommendedcategories.model

data class RecommendedCategoryProductTile(
    val productId: String?,
    val coverUrl: String?,
    val title: String?,
    val author: String?,
    val description: String?,
    val rating: String?
)
