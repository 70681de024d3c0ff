/*
 * The recommended categories strip as one row of the categories list.
 */
package com.velvaren.empikapp.ui.categories.model

class CategoriesRecommendedViewModel(val categories: List<CategoryRecommendedModel>) : CategoriesViewModel()
