/*
 * Binds a section title row: it sets the title from a CategoriesTitleViewModel and applies the
 * kids-mode title style when kidsMode is true.
 */
package com.velvaren.empikapp.ui.categories.adapter.viewholder

import com.velvaren.empikapp.databinding.ItCategoriesTitleGroupBinding
import com.velvaren.empikapp.ui.categories.model.CategoriesTitleViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesViewModel
import com.velvaren.norlenex.design.views.utils.applyKidsModeTitleStyle

class TitleViewHolder(
    private val binding: ItCategoriesTitleGroupBinding
) : BaseCategoriesViewHolder(binding.root) {

    override fun bind(categoriesViewModel: CategoriesViewModel, kidsMode: Boolean) =
        with(binding) {
            // Throws ClassCastException for any other view model type.
            titleText.setText((categoriesViewModel as CategoriesTitleViewModel).title)
            if(kidsMode) { titleText.applyKidsModeTitleStyle() }
        }
}
