/*
 * The categories tree as modules, holding trends or category lists, plus DefaultDto's fields.
 */
package com.velvaren.empikapp.net.dto.categories

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class CategoriesTreeDto(
    val modules: List<CategoriesTreeBriefDto>,
) : DefaultDto()
