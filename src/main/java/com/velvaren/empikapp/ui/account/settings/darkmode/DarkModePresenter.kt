/*
 * Connects the dark mode screen to the provider: showCurrentMode pushes the stored mode to an
 * attached view, and setDarkMode passes the user's choice to the provider.
 */
package com.velvaren.empikapp.ui.account.settings.darkmode

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.util.darkmode.DarkMode
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider

internal class DarkModePresenter(
    private val darkModeProvider: IDarkModeProvider
): Presenter<DarkModePresenterView>() {
    fun showCurrentMode() {
        // The safe call skips the update when no view is attached yet.
        view?.selectDarkMode(darkModeProvider.mode)
    }

    fun setDarkMode(darkMode: DarkMode) {
        darkModeProvider.setMode(darkMode)
    }
}
