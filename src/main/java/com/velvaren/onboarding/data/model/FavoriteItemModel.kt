/*
 * Models one selectable option in a favourites list: either a named entry or one of two fixed
 * "none" choices. Each subclass handles selection through withSelected, which returns a copy with
 * only isSelected changed, so a selection change makes a new value instead of altering the old
 * one.
 */
package com.velvaren.onboarding.data.model

import androidx.annotation.StringRes

sealed class FavoriteItemModel(open val isSelected: Boolean) {

    abstract val label: String

    abstract fun withSelected(selected: Boolean): FavoriteItemModel

    data class Default(override val isSelected: Boolean = false, val name: String) : FavoriteItemModel(isSelected) {
        override val label: String
            get() = name

        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }

    /**
     * The label getter returns a fixed key that does not depend on textRes, so every instance has
     * the same label.
     */
    data class NoneOnTheList(@StringRes val textRes: Int, override val isSelected: Boolean = false) :
        FavoriteItemModel(false) {
        override val label: String
            get() = "none_on_the_list"

        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }

    data class None(override val isSelected: Boolean = false) : FavoriteItemModel(false) {
        override val label: String
            get() = "none"

        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }
}
