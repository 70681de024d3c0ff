package com.velvaren.empikapp.ui.categories.model

import androidx.annotation.ColorRes

/**
 * One tile of the recommended categories strip; the colours are colour resources.
 */
data class CategoryRecommendedModel(
    val title: String,
    val imageUrl: String?,
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int,
    val destination: CategoryDestination,
)
