/*
 * One module, with an optional name and slide and book lists.
 */
package com.velvaren.empikapp.net.recommendedcategories.dto

import com.velvaren.empikapp.model.home.SlideModel
import com.velvaren.empikapp.net.dto.common.BookDto

data class RecommendedCategoryModule(
    val module: String?,
    val slides: List<SlideModel> = listOf(),
    val books: List<BookDto> = listOf()
)
