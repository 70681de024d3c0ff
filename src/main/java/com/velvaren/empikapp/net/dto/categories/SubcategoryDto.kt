/*
 * A subcategory: its name and the category ids it covers.
 */
package com.velvaren.empikapp.net.dto.categories

data class SubcategoryDto(
    val name: String,
    val categoryIds: List<Long>,
)
