/*
 * Wraps one category row with a mutable expanded flag. category and isCollapsed are getters
 * derived from brief and expanded.
 */
package com.velvaren.empikapp.ui.categories.model

import com.velvaren.empikapp.model.categories.CategoriesBriefModel

/**
 * A category row; expanded shows its subcategories.
 */
class CategoriesBriefViewModel(
    val brief: CategoriesBriefModel,
    var expanded: Boolean = false,
) : CategoriesViewModel() {
    val category: CategoriesBriefModel get() = brief
    val isCollapsed: Boolean get() = !expanded
}
