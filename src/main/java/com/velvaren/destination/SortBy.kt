/*
 * Defines the available sort orders, each pairing a full label and a shorter bar label as string
 * resources. Gson's SerializedName gives each constant its JSON name, so DATE_DESC is read and
 * written as "dateDesc".
 */
package com.velvaren.destination

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName

enum class SortBy(
    @StringRes val textRes: Int,
    @StringRes val barTextRes: Int
) {
    @SerializedName("popularityDesc")
    POPULARITY_DESC(
        R.string.filters_sort_by_popular_first,
        R.string.filters_sort_by_popular_first_bar
    ),
    @SerializedName("dateDesc")
    DATE_DESC(
        R.string.filters_sort_by_newest_first,
        R.string.filters_sort_by_newest_first_bar
    ),
    @SerializedName("availableInSubscriptionDesc")
    AVAILABLE_IN_SUBSCRIPTIONS_DESC(
        R.string.filters_sort_by_available_in_subscriptions,
        R.string.filters_sort_by_available_in_subscriptions_bar
    ),
    @SerializedName("ratingDesc")
    RATING_DESC(
        R.string.filters_sort_by_highest_rated,
        R.string.filters_sort_by_highest_rated_bar
    ),
    @SerializedName("alphabetAsc")
    ALPHABET_ASC(
        R.string.filters_sort_by_alphabetically,
        R.string.filters_sort_by_alphabetically_bar
    ),
    /**
     * DEFAULT's JSON name is "noSort", not its constant name.
     */
    @SerializedName("noSort")
    DEFAULT(
        R.string.filters_sort_by_default,
        R.string.filters_sort_by_default_bar
    );

    companion object {

        /**
         * Scans the constants in declaration order for a matching full label and returns null if
         * none matches.
         */
        fun fromTextRes(@StringRes textRes: Int) = values().find { it.textRes == textRes }
        /**
         * Does the same lookup against the bar label.
         */
        fun fromBarTextRes(@StringRes textRes: Int) = values().find { it.barTextRes == textRes }

    }

}
