/*
 * Groups a list of special-category items under a single title.
 */
package com.velvaren.onboarding.data.model

data class SpecialCategoryModel(
    val title: String,
    val items: List<SpecialCategoryItemModel>
) {
    override fun toString(): String {
        return "SpecialCategoryModel(title=$title, items=$items)"
    }
}
