/*
 * Lists the home tabs, each with a string resource id for its title.
 */
package com.velvaren.norlenex.analytics.data

import com.velvaren.norlenex.analytics.R

/**
 * The var subscriptionSubVariant lives on shared enum constants, so any value set stays visible to
 * all later readers.
 */
enum class HomeTabAnalytics(val tabTitleId: Int, var subscriptionSubVariant: String? = null) {
    ALL(R.string.home_tab_all),
    AUDIOBOOKS(R.string.home_tab_audiobooks),
    B2B(R.string.home_tab_b2b),
    EBOOKS(R.string.home_tab_ebooks),
    MAGAZINES(R.string.home_tab_magazines),
    PODCASTS(R.string.home_tab_podcasts),
    SPORT_CHANNEL(R.string.home_tab_sport_channel),
    KIDS_MODE(R.string.home_tab_kids_mode)
}
