package com.velvaren.empikapp.ui.landingpage.adapter

/**
 * How the subscription cards are laid out: as pages of a view pager.
 */
enum class AdapterType {
    /**
     * The only value, and the one passed to LandingPageSubscriptionAdapter.
     */
    VIEWPAGER
}
