package com.velvaren.empikapp.ui.categories.model

/**
 * One row of the categories list: a category, the favourites block, a section title or the
 * recommended categories strip.
 */
sealed class CategoriesViewModel
