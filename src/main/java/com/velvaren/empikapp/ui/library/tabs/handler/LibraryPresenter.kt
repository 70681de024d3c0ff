/*
 * Every entry point, whether opening a tab, resuming, refreshing or a login event, ends in
 * updateLoginState, which alone decides between the placeholder and the tabs. The tabsShown flag
 * makes the tabs go to the view once per login or per new view. pendingTab holds a tab requested
 * before then, and it is cleared once used.
 */
package com.velvaren.empikapp.ui.library.tabs.handler

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.adapter.LibraryTab
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.LoginEventNotifier

/**
 * Shows the library tabs to a logged-in user and the login placeholder otherwise, and follows
 * login changes. A tab asked for before the tabs exist is selected once they do.
 */
class LibraryPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val loginEventNotifier: LoginEventNotifier,
    private val libraryRefreshUseCase: LibraryRefreshUseCase,
    private val appStatusProvider: IAppStatusProvider
) : Presenter<LibraryPresenterView>(rxAndroidTransformer) {

    private val tabs = LibraryTab.entries.toList()
    private var tabsShown = false
    private var pendingTab: LibraryTab? = null
    /**
     * Guards the login subscription, so repeated onTabOpened calls, one per new view, do not stack
     * subscriptions.
     */
    private var observingLogin = false

    /**
     * Called for each new view, which gets its tabs again.
     */
    fun onTabOpened(tab: LibraryTab) {
        // A tab already queued by an intent wins over the one the view opens with.
        pendingTab = pendingTab ?: tab
        // Reset so updateLoginState sends the tabs to this new view.
        tabsShown = false
        if (!observingLogin) {
            observingLogin = true
            subscribe(loginEventNotifier.observeLoginEvents(), { updateLoginState() })
        }
        updateLoginState()
    }

    fun onResume() = updateLoginState()

    fun refresh() {
        updateLoginState()
        libraryRefreshUseCase.refresh()
    }

    fun onLoginClick() {
        view?.openAccountMenu()
    }

    fun onIntentReceived(clear: Boolean, tab: LibraryTab) {
        // Before the tabs exist, an index would point at nothing, so the tab is remembered
        // instead.
        if (tabsShown) {
            view?.selectTabAndExpand(tabs.indexOf(tab))
        } else {
            pendingTab = tab
        }
    }

    private fun updateLoginState() {
        val loggedIn = LoginState.isLoggedIn()
        view?.showLoginPlaceholder(loggedIn)
        if (loggedIn && !tabsShown) {
            tabsShown = true
            view?.setKidsMode(appStatusProvider.isKidsMode())
            // With no pending tab the index is MAIN's. Clearing pendingTab afterwards means a
            // later login starts at MAIN unless another intent arrives first.
            view?.setLibraryTabs(tabs, tabs.indexOf(pendingTab ?: LibraryTab.MAIN))
            pendingTab = null
            view?.reload()
        } else if (!loggedIn) {
            // Logging out clears the flag, so the next login sets the tabs and reloads again.
            tabsShown = false
        }
    }
}
