/*
 * Enumerates the link destination kinds, from PRODUCT through KINDLE_TRANSFER, ending with
 * UNKNOWN.
 */
package com.velvaren.destination.enums

enum class Link {
    PRODUCT,
    HOME,
    AUDIOBOOKS,
    EBOOKS,
    PODCASTS,
    MAGAZINES,
    SPORT_CHANNEL,
    CATEGORIES,
    INSPIRATIONS,
    TRENDS,
    USER_ACCOUNT,
    SETTINGS,
    LIBRARY,
    CONTACT,
    REGULATIONS,
    FAQ,
    ABOUT_US,
    RECOMMENDED_PRODUCTS,
    DYNAMIC_SEARCH,
    WEBVIEW,
    SAMPLE,
    SEARCH,
    OPEN_BOOK,
    MGM,
    YEAR_SUMMARY,
    DEEPLINK,
    BEST_AUDIO,
    GOOGLE_PLAY_SUBSCRIPTIONS,
    CATEGORY_ZEN_ZONE,
    CATEGORY_ORIGINALS,
    CATEGORY_UNLIMITED,
    KINDLE_TRANSFER,
    /**
     * This is the last constant, so its ordinal shifts whenever a constant is inserted above it.
     */
    UNKNOWN
}
