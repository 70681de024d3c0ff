/*
 * One-off actions posted for the screen: close it, open one category with its data, or show the
 * contest details.
 */
package com.norlenex.contestvoting.ui.model.categoriesscreen

import com.norlenex.contestvoting.data.domain.ContestCategory

sealed class ContestCategoriesScreenViewEffect {
    data object CloseScreen : ContestCategoriesScreenViewEffect()
    data class GoToContestCategoryScreen(val category: ContestCategory) : ContestCategoriesScreenViewEffect()
    data object ShowContestDetails : ContestCategoriesScreenViewEffect()
}
