/*
 * Immutable snapshot of what the recommended-category screen renders, so a change means building a
 * new instance, for example with copy.
 */
package com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model

import androidx.annotation.StringRes
import com.velvaren.empikapp.ui.recommendedcategories.model.RecommendedCategoryScreenModel

data class RecommendedCategoryViewState(
    @StringRes val categoryTitle: Int,
    @StringRes val categorySubtitle: Int,
    val isLogoVisible: Boolean,
    val isBrowseButtonVisible: Boolean,
    val isDiscoverButtonVisible: Boolean,
    val isDiscoverMoreButtonVisible: Boolean,
    @StringRes val discoverMoreButtonText: Int,
    val perks: List<RecommendedCategoryPerk>,
    val isLoading: Boolean,
    val showPlaceholder: Boolean,

    val screenModel: RecommendedCategoryScreenModel
)
