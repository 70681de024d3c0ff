package com.velvaren.empikapp.ui.recommendedcategories.model

/**
 * Lists are typed as Any, so element types are not checked here and callers must cast.
 */
internal data class RecommendedCategoryScreenModel(
    val slides: List<Any>,
    val books: List<Any>,
)
