/*
 * Lists duration buckets, each with a display text naming its hour range.
 */
package com.velvaren.norlenex.analytics.data

enum class TimeSpanAnalytics(val text: String) {
    DURATION_1_LESS("1h or less"),
    DURATION_1_3("1h to 3h"),
    DURATION_3_6("3h to 6h"),
    DURATION_6_10("6h to 10h"),
    DURATION_10_20("10h to 20h"),
    DURATION_20_MORE("20h or more"),
    /**
     * DURATION_ALL covers every duration rather than one range.
     */
    DURATION_ALL("all"),
}
