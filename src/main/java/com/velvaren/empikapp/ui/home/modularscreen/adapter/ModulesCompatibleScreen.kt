package com.velvaren.empikapp.ui.home.modularscreen.adapter

/**
 * The screens that show modules; analytics names each event after the screen it came from.
 */
enum class ModulesCompatibleScreen(
    var tabTitleId: Int? = null,
    var subscriptionSubVariant: String? = null,
) {
    /**
     * Each entry is a single shared instance, so a value set on its vars is seen everywhere the
     * entry is used.
     */
    HOME_ALL,
    HOME_EBOOKS,
    HOME_AUDIOBOOKS,
    HOME_PODCASTS,
    HOME_MAGAZINES,
    CATEGORY,
    TRENDS,
    CANCEL_PRODUCTS,
    HOME_B2B,
    HOME_SPORT_CHANNEL,
    HOME_KIDS_MODE,
}
