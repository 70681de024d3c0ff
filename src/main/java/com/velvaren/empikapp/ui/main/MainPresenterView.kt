/*
 * Declares what the main screen's presenter can ask the view to do: switch and fill tabs, control
 * the splash screen, progress and loading states, show messages, dialogs and book preview or
 * subscription screens, and navigate to login, search, onboarding or a landing page.
 */
package com.velvaren.empikapp.ui.main

import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.mvp.IServerOrLocalErrorPlaceholderPresenterView
import com.velvaren.empikapp.ui.deviceslimit.SubscribedDevicesLimitPresenterView
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.util.MiniPlayerActivityRequestProvider
import com.velvaren.inappupdate.InAppUpdateData
import com.velvaren.remoteconfig.data.CustomSplashTheme

/**
 * Also inherits the error placeholder, devices limit and mini player request contracts, so an
 * implementation must satisfy all of them.
 */
interface MainPresenterView : IServerOrLocalErrorPlaceholderPresenterView, SubscribedDevicesLimitPresenterView,
    MiniPlayerActivityRequestProvider {

    /**
     * If a caller leaves out changeTab, it is true.
     */
    fun setCurrentTabFragment(menuTab: MenuTab, changeTab: Boolean = true)

    fun showProgress()

    fun hideSplash()

    fun setBottomBarVisible(isVisible: Boolean)

    fun showInAppUpdate(data: InAppUpdateData)

    fun showEmptyState()

    fun openSearch()

    fun showOnboarding()

    fun selectTab(tab: MenuTab)

    fun showMessage(message: String)

    fun showToast(message: String)

    fun applySplashTheme(customSplashTheme: CustomSplashTheme)

    fun showBookPreview(book: BookModel, subscriptionInfo: ProductSubscriptionAvailability)

    fun finishLoading()

    fun openTab(menuTab: MenuTab)

    fun hideMiniPlayer()

    fun showBookSubscription(book: BookModel, subscriptionInfo: ProductSubscriptionAvailability)

    fun showDialog(title: String, message: String)

    fun showLoginScreen()

    fun showLoading()

    fun hideLoading()

    fun showRateDialog()

    fun close()

    fun isTabAvailable(menuTab: MenuTab): Boolean

    fun showProgressBar()

    fun clearContent()

    fun showTabContent(menuTab: MenuTab)

    fun showStoreUnavailable()

    /**
     * The model is nullable, so an implementation must cope with being called without a product.
     */
    fun openLandingPage(model: LandingPageProductModel?)
}
