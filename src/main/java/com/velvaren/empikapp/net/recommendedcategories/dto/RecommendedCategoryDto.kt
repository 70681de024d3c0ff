/*
 * Holds the list of recommended-category modules; the list has no default value.
 */
package com.velvaren.empikapp.net.recommendedcategories.dto

data class RecommendedCategoryDto(
    val modules: List<RecommendedCategoryModule>
)
