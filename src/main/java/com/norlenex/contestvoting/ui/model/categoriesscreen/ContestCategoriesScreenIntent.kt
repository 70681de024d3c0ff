/*
 * Events the categories view model handles. ScreenStarted and RetryButtonClicked both trigger a
 * full load, while ScreenResumed only refreshes the votes.
 */
package com.norlenex.contestvoting.ui.model.categoriesscreen

sealed class ContestCategoriesScreenIntent {
    data class ScreenStarted(val openedFromModule: Boolean) : ContestCategoriesScreenIntent()
    data object ScreenResumed : ContestCategoriesScreenIntent()
    data object BackButtonClicked : ContestCategoriesScreenIntent()
    data class CategoryItemClicked(val categoryId: String) : ContestCategoriesScreenIntent()
    data object RetryButtonClicked : ContestCategoriesScreenIntent()
    data object ShowContestDetailsItemClicked : ContestCategoriesScreenIntent()
}
