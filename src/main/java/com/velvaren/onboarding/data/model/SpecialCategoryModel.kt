package com.velvaren.onboarding.data.model

/**
 * One special-category page: its title and items.
 */
data class SpecialCategoryModel(
    val title: String,
    val list: List<SpecialCategoryItemModel>
) {
    override fun toString(): String {
        return "SpecialCategoryModel(title=$title, list=$list)"
    }
}
