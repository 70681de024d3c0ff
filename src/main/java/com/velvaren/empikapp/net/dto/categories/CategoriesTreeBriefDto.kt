package com.velvaren.empikapp.net.dto.categories

import com.velvaren.empikapp.net.dto.home.TrendDto

/**
 * One module of the categories tree: either trends with a header or the category list.
 */
data class CategoriesTreeBriefDto(
    val module: String?,
    val header: String? = null,
    val trends: List<TrendDto>? = null,
    val categories: List<CategoryBriefDto>? = null,
)
