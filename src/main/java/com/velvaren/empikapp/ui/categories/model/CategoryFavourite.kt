/*
 * One favourite category: its name, the category ids it covers, and two image URLs.
 */
package com.velvaren.empikapp.ui.categories.model

data class CategoryFavourite(
    val name: String,
    val categoryIds: List<Long>,
    val iconUrl: String,
    val coverUrl: String,
)
