/*
 * Declares the callbacks BottomBarPresenter invokes on its view, on top of the Wi-Fi download
 * settings, connection quality banner and base presenter view contracts it extends.
 */
package com.velvaren.empikapp.ui.basebottombar

import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.view.ConnectionQualityBannerView

interface BottomBarPresenterView : WifiDownloadSettingsPresenterView,
    ConnectionQualityBannerView, IPresenterView {
    fun resetTabSelection()
    fun setLandingPageButtonVisible(isVisible: Boolean)
    fun setMiniPlayerVisible(isVisible: Boolean)
    fun onBottomBarReady()
    fun onAudioBookChanged()
    fun prepareTabChange()
    fun hidePlayerBar()
    fun showIdleUserJinglePlayer()
    fun showStopNoInternet()
    fun refreshTabs()
    /**
     * In selectMenuTab, isTabAnimationEnabled picks between this and resetTabSelection; fromTab is
     * the tab previously stored in BottomBarState.
     */
    fun animateTabChange(fromTab: MenuTab, toTab: MenuTab)
    fun isTabAnimationEnabled(): Boolean
    fun showRemoteConfigValues(
        currentHomeName: String,
        currentSearchName: String,
        currentLibraryName: String,
        currentAccountName: String
    )

    fun closeIdleUserDialogView()

    fun closeKeyboard()

    fun openMainScreen()
}
