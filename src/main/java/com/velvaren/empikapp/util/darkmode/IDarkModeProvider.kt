/*
 * Declares how the current dark mode is read, checked, set, applied and started.
 */
package com.velvaren.empikapp.util.darkmode

interface IDarkModeProvider {

    val mode: DarkMode

    fun isDarkModeEnabled(): Boolean

    fun setMode(mode: DarkMode)

    fun applyMode(mode: DarkMode)

    fun start()
}
