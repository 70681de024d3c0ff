package com.velvaren.empikapp.ui.recommendedcategories.model

/**
 * The top banner's slides and the products of a recommended category.
 */
data class RecommendedCategoryScreenModel(
    val slides: List<RecommendedCategorySliderTile>,
    val books: List<RecommendedCategoryProductTile>,
)
