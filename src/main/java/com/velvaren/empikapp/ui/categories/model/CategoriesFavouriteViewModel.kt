package com.velvaren.empikapp.ui.categories.model

/**
 * The user's most entered categories, at most four.
 */
class CategoriesFavouriteViewModel(val favourites: List<CategoryFavourite>) : CategoriesViewModel()
