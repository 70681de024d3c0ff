/*
 * Describes one selectable special-category item with an id, a display name, an icon string and a
 * selection flag that defaults to false.
 */
package com.velvaren.onboarding.data.model

data class SpecialCategoryItemModel(
    val id: String,
    val name: String,
    val icon: String,
    val isSelected: Boolean = false,
) {
    override fun toString(): String {
        return "SpecialCategoryItemModel(id=$id, name=$name, icon=$icon, isSelected=$isSelected)"
    }
}
