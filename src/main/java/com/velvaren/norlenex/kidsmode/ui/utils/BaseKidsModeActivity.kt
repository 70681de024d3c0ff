package com.velvaren.norlenex.kidsmode.ui.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import org.koin.java.KoinJavaComponent

/**
 * Activity whose look follows kids mode: screens read the mode here and style their views with
 * the design library's kids-mode functions.
 */
abstract class BaseKidsModeActivity : BaseActivity() {
    private val appStatusProvider: IAppStatusProvider by KoinJavaComponent.inject(IAppStatusProvider::class.java)
    private val darkModeProvider: IDarkModeProvider by KoinJavaComponent.inject(IDarkModeProvider::class.java)

    fun isKidsModeEnabled(): Boolean = appStatusProvider.isKidsModeEnabled()

    fun isKidsMode(): Boolean = isKidsModeEnabled()

    /**
     * Kids mode and dark mode both use the dark variants of icons and texts.
     */
    val isDarkThemeRequired: Boolean
        get() = isKidsModeEnabled() || darkModeProvider.isDarkModeEnabled()

    fun getSnackbarWithAnchor(anchor: View): Snackbar =
        Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG).setAnchorView(anchor)
}
