/*
 * Wraps a categories tree DTO and turns each module into a CategoriesTreeModuleModel. It exposes
 * the category list of the first module whose type is CATEGORIES.
 */
package com.velvaren.empikapp.model.categories

import com.velvaren.empikapp.enums.CategoryTreeModule
import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.net.dto.categories.CategoriesTreeDto

data class CategoriesTreeModel(
    private val categoriesTreeDto: CategoriesTreeDto
) : DefaultModel(categoriesTreeDto) {

    private val categoriesTreeModuleModelList =
        categoriesTreeDto.modules.map { CategoriesTreeModuleModel(it) }

    /**
     * This is null when no module is CATEGORIES or when that module carries no category list.
     */
    val categories =
        categoriesTreeModuleModelList
            .firstOrNull { it.categoryTreeModule == CategoryTreeModule.CATEGORIES }
            ?.categoriesList
}
