/*
 * Stores the dark mode choice as an int in the DARK_MODE_STORE_MANAGER preferences file.
 */
package com.velvaren.empikapp.ui.account.settings.data

import android.content.Context
import com.velvaren.empikapp.data.MultiValueSharedPreferences

/**
 * Keeps the chosen dark mode in its own preferences file.
 */
internal class DarkModeSelectedOptionManager(context: Context) :
    MultiValueSharedPreferences(context, "DARK_MODE_STORE_MANAGER"), IDarkModeSelectedOptionManager {

    /**
     * Int.MIN_VALUE is the default, so an unset key reads as null; a stored Int.MIN_VALUE would
     * read as null too.
     */
    override fun getSelectedOption(): Int? = getInt(SELECTED_OPTION, NONE).takeIf { it != NONE }

    override fun setSelectedOption(mode: Int) = putInt(SELECTED_OPTION, mode)

    private companion object {
        const val SELECTED_OPTION = "SELECTED_OPTION"
        const val NONE = Int.MIN_VALUE
    }
}
