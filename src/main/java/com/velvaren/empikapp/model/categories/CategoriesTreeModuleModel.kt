/*
 * Turns one tree module DTO into a typed module with an optional header, trends and categories.
 */
package com.velvaren.empikapp.model.categories

import com.velvaren.empikapp.enums.CategoryTreeModule
import com.velvaren.empikapp.model.home.TrendModel
import com.velvaren.empikapp.net.dto.categories.CategoriesTreeBriefDto

data class CategoriesTreeModuleModel(
    private val categoriesTreeBriefDto: CategoriesTreeBriefDto
) {

    /**
     * A module name that matches no CategoryTreeModule constant becomes UNKNOWN; a null name stays
     * null.
     */
    val categoryTreeModule = categoriesTreeBriefDto.module
        ?.let {
            try {
                CategoryTreeModule.valueOf(it)
            } catch (e: Exception) {
                CategoryTreeModule.UNKNOWN
            }
        }
    /**
     * The header is kept only for TREND modules and is null for all others.
     */
    var header = when {
        categoryTreeModule == CategoryTreeModule.TREND -> categoriesTreeBriefDto.header
        else -> null
    }
    var trendsList = categoriesTreeBriefDto.trends?.map { TrendModel(it) }
    var categoriesList = categoriesTreeBriefDto.categories?.map { it.toModel() }
}
