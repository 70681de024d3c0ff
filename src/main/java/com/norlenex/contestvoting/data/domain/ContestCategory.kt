package com.norlenex.contestvoting.data.domain

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * A contest category; categories are told apart by their name, which is also their title.
 */
@Parcelize
data class ContestCategory(
    val name: String,
    val hasVote: Boolean,
    val products: List<ContestProduct>,
    @DrawableRes var icon: Int? = null,
) : Parcelable {
    /**
     * id and title are both the name, so two categories with the same name cannot be told apart.
     * The view model looks categories up by id.
     */
    val id: String get() = name

    val title: String get() = name
}
