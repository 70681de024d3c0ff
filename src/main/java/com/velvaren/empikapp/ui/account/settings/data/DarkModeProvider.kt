/*
 * Resolves, applies and persists the app's dark mode. The mode is read from the selected option
 * store, and System is used when nothing is saved. Setting a mode applies it to AppCompat on the
 * main thread, stores it as an int and reports it to device analytics. start re-runs that whole
 * path for the stored mode.
 */
package com.velvaren.empikapp.ui.account.settings.data

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.velvaren.empikapp.R
import com.velvaren.empikapp.util.darkmode.DarkMode
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.util.darkmode.darkModeFromInt
import com.velvaren.empikapp.util.darkmode.toInt
import com.velvaren.norlenex.analytics.DevicePropertiesAnalytics

internal class DarkModeProvider(
    private val context: Context,
    private val darkModeSelectedOptionManager: IDarkModeSelectedOptionManager,
    private val devicePropertiesAnalytics: DevicePropertiesAnalytics
) : IDarkModeProvider {

    /**
     * For System, the label chosen depends on whether the current configuration is in night mode.
     */
    private fun getModeLabelResId(mode: DarkMode) = when (mode) {
        DarkMode.Light -> R.string.w
        DarkMode.Dark -> R.string.v
        DarkMode.System -> if (isSystemInDarkTheme()) R.string.t else R.string.u
    }

    /**
     * The mask keeps only the night bits of uiMode, so other configuration bits don't affect the
     * comparison.
     */
    private fun isSystemInDarkTheme(): Boolean = context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    private fun applyNightMode(mode: DarkMode) {
        AppCompatDelegate.setDefaultNightMode(mode.toInt())
    }

    /**
     * Read from the store on every access. A null stored option yields System.
     */
    override val mode get() = darkModeSelectedOptionManager.getSelectedOption()?.let { darkModeFromInt(it) } ?: DarkMode.System

    override fun isDarkModeEnabled() = when (mode) {
        DarkMode.Light -> false
        DarkMode.Dark -> true
        DarkMode.System -> isSystemInDarkTheme()
    }

    override fun setMode(mode: DarkMode) {
        applyMode(mode)
        darkModeSelectedOptionManager.setSelectedOption(mode.toInt())
        // This step must run after setSelectedOption, because isDarkModeEnabled reads the mode
        // back from the store. The night mode change itself is only posted, so it runs later.
        devicePropertiesAnalytics.updateDarkModeProperty(isDarkModeEnabled(), getModeLabelResId(mode))
    }

    override fun applyMode(mode: DarkMode) {
        // Posting to the main looper runs the AppCompat change on the main thread, even when the
        // caller is on another thread. It takes effect after the current main-thread work.
        Handler(Looper.getMainLooper()).post { applyNightMode(mode) }
    }

    override fun start() {
        // Re-applies the stored mode, re-saves it and reports it again to analytics.
        setMode(mode)
    }
}
