/*
 * Base activity that, on creation, gives the status and navigation bars the system_bars colour and
 * applies the dark mode held by the injected provider.
 */
package com.velvaren.pdfreader.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.velvaren.empikapp.util.ViewUtils
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.pdfreader.R
import org.koin.android.ext.android.inject

abstract class BasePdfActivity : AppCompatActivity() {

    /**
     * Injected lazily through Koin, so it is first resolved in applyWindowDarkMode during
     * onCreate.
     */
    val darkModeProvider by inject<IDarkModeProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowDarkMode()

        window.navigationBarColor = ContextCompat.getColor(this, R.color.system_bars)
    }

    private fun applyWindowDarkMode() {
        ViewUtils.setStatusBarColor(this, window, R.color.system_bars, !darkModeProvider.isDarkModeEnabled())
        darkModeProvider.applyMode(darkModeProvider.mode)
    }

}
