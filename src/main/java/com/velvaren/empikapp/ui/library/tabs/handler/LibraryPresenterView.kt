package com.velvaren.empikapp.ui.library.tabs.handler

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.ui.library.adapter.LibraryTab

/**
 * The library tab host.
 */
interface LibraryPresenterView : IPresenterView {
    /**
     * currentTabPosition indexes into tabs.
     */
    fun setLibraryTabs(tabs: List<LibraryTab>, currentTabPosition: Int)

    fun selectTab(position: Int)

    /**
     * selectTab with the chosen tab also expanded.
     */
    fun selectTabAndExpand(position: Int)

    /**
     * true shows the tabs (the user is logged in); false shows the login placeholder instead.
     */
    fun showLoginPlaceholder(show: Boolean)

    fun openAccountMenu()

    fun setKidsMode(isKidsMode: Boolean)

    /**
     * The tabs are ready: an intent that came before them is passed on now.
     */
    fun reload()
}
