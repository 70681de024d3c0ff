/*
 * Declares tracking calls for taps on modules of home and category screens, such as rotators,
 * banners, bestsellers and inspirations. All methods except trackMgmBannerClick take the screen
 * the module sits on, so an implementation can pick a per-screen event. They also take optional
 * titles, product ids or headers to attach to that event.
 */
package com.velvaren.empikapp.analytics.modules

import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModulesCompatibleScreen

interface IModulesAnalytics {
    fun trackDynamicRotatorMore(screen: ModulesCompatibleScreen, title: String?)
    fun trackSliderBanner(screen: ModulesCompatibleScreen, title: String?)
    fun trackBestseller(screen: ModulesCompatibleScreen, productId: String?)
    fun trackRotatorForYou(screen: ModulesCompatibleScreen, title: String?, productId: String?)
    fun trackSingleBanner(screen: ModulesCompatibleScreen, title: String?)
    fun trackTopBanner(screen: ModulesCompatibleScreen, title: String?)
    fun trackDynamicRotatorHeader(screen: ModulesCompatibleScreen, title: String?)
    fun trackMgmBannerClick()
    fun trackDynamicRotatorItem(screen: ModulesCompatibleScreen, title: String?, productId: String?)
    fun trackInspirations(screen: ModulesCompatibleScreen, isBigSize: Boolean, slideHeader: String?, header: String?)
}
