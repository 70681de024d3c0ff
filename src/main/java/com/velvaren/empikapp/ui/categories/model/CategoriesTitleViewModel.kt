/*
 * A section heading row, given as a string resource id.
 */
package com.velvaren.empikapp.ui.categories.model

import androidx.annotation.StringRes

class CategoriesTitleViewModel(@StringRes val title: Int) : CategoriesViewModel()
