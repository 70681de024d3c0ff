package com.velvaren.norlenex.analytics.data

/**
 * Both properties are mutable on singleton constants; a value assigned for one screen persists for
 * every later use.
 */
enum class ModulesCompatibleScreenAnalytics(
    var tabTitleId: Int? = null,
    var subscriptionSubVariant: String? = null
) {
    /**
     * Home tab
     */
    HOME_ALL,
    HOME_EBOOKS,
    HOME_AUDIOBOOKS,
    HOME_PODCASTS,
    HOME_MAGAZINES,

    /**
     * Category tab
     */
    CATEGORY,

    /**
     * Trends tab
     */
    TRENDS,

    /**
     * Screen to cancel product.
     */
    CANCEL_PRODUCTS,

    /**
     * B2B home sub variant.
     */
    HOME_B2B,

    /**
     * Sport channels
     */
    HOME_SPORT_CHANNEL,

    /**
     * Kids mode
     */
    HOME_KIDS_MODE
}
