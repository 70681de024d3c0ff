/*
 * Stores the chosen dark mode as an int. DarkModeProvider reads a null result as System.
 */
package com.velvaren.empikapp.ui.account.settings.data

internal interface IDarkModeSelectedOptionManager {
    fun getSelectedOption(): Int?
    fun setSelectedOption(mode: Int)
}
