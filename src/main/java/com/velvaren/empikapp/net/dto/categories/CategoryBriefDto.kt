/*
 * A category entry: its name, icon and ids, with optional subcategories.
 */
package com.velvaren.empikapp.net.dto.categories

data class CategoryBriefDto(
    val name: String,
    val categoryIds: List<Long>,
    val icon: String,
    val subcategories: List<SubcategoryDto>? = null,
)
