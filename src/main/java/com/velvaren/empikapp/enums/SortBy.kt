/*
 * Sort orders, each carrying a list-label and a bar-label string resource. The SerializedName
 * values are the strings Gson reads and writes for each constant, such as "dateDesc" for
 * DATE_DESC.
 */
package com.velvaren.empikapp.enums

import androidx.annotation.StringRes
import com.velvaren.norlenex.R
import com.google.gson.annotations.SerializedName

enum class SortBy(@StringRes val textRes: Int, @StringRes val barTextRes: Int) {

    @SerializedName("popularityDesc")
    POPULARITY_DESC(R.string.filters_sort_by_popular_first, R.string.filters_sort_by_popular_first_bar),

    @SerializedName("dateDesc")
    DATE_DESC(R.string.filters_sort_by_newest_first, R.string.filters_sort_by_newest_first_bar),

    @SerializedName("ratingDesc")
    RATING_DESC(R.string.filters_sort_by_highest_rated, R.string.filters_sort_by_highest_rated_bar),

    @SerializedName("alphabetAsc")
    ALPHABET_ASC(R.string.filters_sort_by_alphabetically, R.string.filters_sort_by_alphabetically_bar);

    companion object {
        /**
         * Matches textRes only, so passing a barTextRes id, or any unknown id, returns null.
         */
        fun findByTextRes(@StringRes textRes: Int) = values().find { it.textRes == textRes }
    }
}
