/*
 * Kinds of category screen, each flagging whether it has filters.
 */
package com.velvaren.empikapp.ui.category

enum class CategoryScreenType(val hasFilters: Boolean) {
    CATEGORY_SCREEN(true),
    SPECIAL_CATEGORY_SCREEN(true),
    RECOMMENDED_PRODUCTS_SCREEN(false)
}
