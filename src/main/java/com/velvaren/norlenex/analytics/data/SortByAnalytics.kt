/*
 * Lists sort orders, each name ending in its direction, besides DEFAULT.
 */
package com.velvaren.norlenex.analytics.data

enum class SortByAnalytics {
    POPULARITY_DESC,
    DATE_DESC,
    AVAILABLE_IN_SUBSCRIPTIONS_DESC,
    RATING_DESC,
    ALPHABET_ASC,
    DEFAULT;
}
