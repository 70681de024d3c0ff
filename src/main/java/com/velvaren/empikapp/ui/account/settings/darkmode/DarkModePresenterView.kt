/*
 * View contract through which the presenter tells the screen which dark mode option to mark as
 * checked.
 */
package com.velvaren.empikapp.ui.account.settings.darkmode

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.util.darkmode.DarkMode

interface DarkModePresenterView : IPresenterView {

    fun selectDarkMode(darkMode: DarkMode)

}
