/*
 * Base bottom sheet that picks its theme and window colors from the kids-mode flag of an injected
 * IAppStatusProvider, and after the normal view setup calls a subclass hook only when that flag is
 * on. Each check asks the provider again, so a change in the flag shows up on the next check.
 */
package com.velvaren.norlenex.kidsmode.ui.utils

import android.os.Bundle
import android.view.View
import android.view.Window
import com.velvaren.empikapp.extension.setWindowColors
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModal
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BottomSheetModalKidsMode() : BottomSheetModal(),
    KoinComponent {
    private val appStatusProvider by inject<IAppStatusProvider>()

    override fun getTheme(): Int = when (isKidsModeEnabled()) {
        true -> R.style.BottomSheetModalKidsModeTheme
        false -> R.style.BottomSheetModalTheme
    }

    /**
     * The last argument is true only when both kids mode and dark mode are off.
     */
    override fun applyWindowColors(window: Window) = window.setWindowColors(
        when (isKidsModeEnabled()) {
            true -> R.color.kids_mode_background
            false -> R.color.default_background
        },
        R.color.navigation_bar_background,
        !isKidsModeEnabled() && !isDarkModeEnabled()
    )

    fun isKidsModeEnabled(): Boolean = appStatusProvider.isKidsModeEnabled()

    val isKidsModeEnabled: Boolean
        @JvmName("isKidsModeEnabledValue") get() = isKidsModeEnabled()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isKidsModeEnabled()) {
            setupKidsModeContent()
        }
    }

    abstract fun setupKidsModeContent()
}
