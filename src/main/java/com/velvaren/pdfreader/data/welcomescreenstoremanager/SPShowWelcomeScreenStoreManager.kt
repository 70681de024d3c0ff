package com.velvaren.pdfreader.data.welcomescreenstoremanager

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper

/**
 * Stores the flag as a Boolean in its own preferences file; a missing value means the tips are
 * still shown.
 */
class SPShowWelcomeScreenStoreManager(context: Context) : IShowWelcomeScreenStoreManager {
    /**
     * The key names the preferences file that holds only this flag.
     */
    private val preferences = SharedPreferencesHelper(context, PREFERENCES_KEY, Boolean::class.java)

    override fun save(showWelcomeScreen: Boolean) {
        preferences.save(showWelcomeScreen)
    }

    override fun shouldShow(): Boolean = preferences.get() ?: true

    companion object {
        /**
         * A new key loses every saved choice, so the tips show again.
         */
        private const val PREFERENCES_KEY = "PDF_READER_SHOW_WELCOME_SCREEN"
    }
}
