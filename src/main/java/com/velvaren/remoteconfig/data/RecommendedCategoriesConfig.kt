package com.velvaren.remoteconfig.data

import com.velvaren.empikapp.ui.recommendedcategories.recommendedcategory.model.RecommendedCategoryPerk

/**
 * Perks per recommended category, keyed by the lowercase destination name ("no_limit").
 */
data class RecommendedCategoriesConfig(val categoryPerks: List<CategoryPerks>?) {
    /**
     * Both fields may be null when the remote entry leaves them out.
     */
    data class CategoryPerks(val name: String?, val perks: List<RecommendedCategoryPerk>?)
}
