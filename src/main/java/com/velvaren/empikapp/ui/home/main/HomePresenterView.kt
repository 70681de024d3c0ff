/*
 * Callbacks the home presenter uses to render tabs, kids-mode visibility, B2B messages and
 * content, extending the rate-app view contract.
 */
package com.velvaren.empikapp.ui.home.main

import com.velvaren.empikapp.mvp.IPresenterView

interface HomePresenterView :
    IPresenterView,
    RateAppPresenterView {
    fun showTabs(tabs: List<HomeTab>, selectedTabIndex: Int)

    fun selectTabIndex(index: Int)

    fun setKidsModeVisible(visible: Boolean)

    fun showB2bMessage(message: String)

    fun hideB2bMessage()

    fun showKidsModeAlert()

    fun showContent()
}
