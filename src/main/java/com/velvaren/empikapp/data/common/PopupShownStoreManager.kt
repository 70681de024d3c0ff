package com.velvaren.empikapp.data.common

import android.content.Context

/**
 * Shared by all popups, so each popup needs its own key.
 */
private const val PREFERENCES_FILE = "POPUP_SHOWN_PREFERENCES"

/**
 * Whether a popup was shown already, kept under [key]; a popup never shown should show.
 */
class PopupShownStoreManager(context: Context, private val key: String) {

    private val preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    /**
     * A popup never recorded counts as not shown.
     */
    fun isShown(): Boolean = preferences.getBoolean(key, false)

    fun setShown(shown: Boolean) {
        preferences.edit().putBoolean(key, shown).apply()
    }

    fun shouldShow(): Boolean = !isShown()

    /**
     * Stored inverted: setShouldShow(true) writes shown = false.
     */
    fun setShouldShow(shouldShow: Boolean) = setShown(!shouldShow)
}
