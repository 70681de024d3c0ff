/*
 * Binds the favourites card, which has four fixed CategoryFavouriteView slots. Each slot is first
 * set gone, then the first n slots are filled in list order and made visible, so unused slots stay
 * hidden when the holder is reused. A tap reports the favourite together with its index, and kids
 * mode is applied to the card and to its CategoryFavouriteView children.
 */
package com.velvaren.empikapp.ui.categories.adapter.viewholder

import androidx.core.view.children
import com.velvaren.empikapp.databinding.ItCategoriesFavouriteBinding
import com.velvaren.empikapp.extension.gone
import com.velvaren.empikapp.extension.visible
import com.velvaren.empikapp.ui.categories.CategoryFavouriteView
import com.velvaren.empikapp.ui.categories.model.CategoriesFavouriteViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesViewModel
import com.velvaren.empikapp.ui.categories.model.CategoryFavourite
import com.velvaren.norlenex.design.views.utils.setCardBackgroundColor

class FavouriteViewHolder(
    private val binding: ItCategoriesFavouriteBinding
) : BaseCategoriesViewHolder(binding.root) {

    private var favouriteClickListener: ((favourite: CategoryFavourite, position: Int) -> Unit)? = null

    override fun bind(categoriesViewModel: CategoriesViewModel, kidsMode: Boolean) {
        with(binding) {
            val favouriteViews = getFavouriteViews()
            // Precondition: the item must be a CategoriesFavouriteViewModel with at most four
            // favourites. A fifth entry's index has no slot in favouriteViews and throws
            // IndexOutOfBoundsException.
            val favourites = (categoriesViewModel as CategoriesFavouriteViewModel).favourites
            favouriteViews.forEach { it.gone() }
            favourites.forEachIndexed { index, favourite ->
                with(favouriteViews[index]) {
                    setCategoryName(favourite.name)
                    loadBookCover(favourite.coverUrl)
                    setOnClickListener { notifyFavouriteClick(favourite, index) }
                    visible()
                }
            }
            binding.root.setCardBackgroundColor(kidsMode)
            this.root.children.filterIsInstance<CategoryFavouriteView>().forEach { it.applyKidsMode(kidsMode) }
        }
    }

    fun setFavouriteClickListener(listener: ((favourite: CategoryFavourite, position: Int) -> Unit)?) {
        this.favouriteClickListener = listener
    }

    /**
     * The position is the favourite's list index, which equals its slot index, from 0 to 3.
     */
    private fun notifyFavouriteClick(
        favourite: CategoryFavourite,
        favouritesPosition: Int
    ) = favouriteClickListener?.invoke(favourite, favouritesPosition)

    private fun getFavouriteViews() = with(binding) {
        listOf(
            firstCategory,
            secondCategory,
            thirdCategory,
            fourthCategory
        )
    }
}
