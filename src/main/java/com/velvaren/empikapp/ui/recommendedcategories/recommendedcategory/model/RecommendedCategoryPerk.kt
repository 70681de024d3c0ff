package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model

/**
 * One perk of a recommended category, as the remote configuration lists it: a picture and a line
 * of text.
 */
data class RecommendedCategoryPerk(
    val picture: String?,
    val text: String?,
)
