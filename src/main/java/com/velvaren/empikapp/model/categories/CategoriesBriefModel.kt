/*
 * Holds one top-level category: its name, category ids, icon URL and subcategories.
 */
package com.velvaren.empikapp.model.categories

data class CategoriesBriefModel(
    val name: String,
    val categoryIds: List<Long>,
    val iconUrl: String,
    val subcategories: List<SubcategoryModel>,
) {

    fun containsSubcategories() = subcategories.isNotEmpty()
}
