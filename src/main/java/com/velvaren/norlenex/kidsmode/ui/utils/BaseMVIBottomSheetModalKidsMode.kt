package com.velvaren.norlenex.kidsmode.ui.utils

import android.os.Bundle
import android.view.View
import android.view.Window
import com.velvaren.empikapp.extension.setWindowColors
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.ui.BaseMVIBottomSheetModal
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.R
import org.koin.core.component.inject

/**
 * MVI bottom sheet whose theme and window colours follow kids mode, as [BottomSheetModalKidsMode].
 * Screens render with renderViewState or renderState, handle effects with handleViewEffect, and
 * name their view model with viewModel or createViewModel.
 */
abstract class BaseMVIBottomSheetModalKidsMode<STATE, EFFECT, INTENT, VM : BaseViewModel<STATE, EFFECT, INTENT>> :
    BaseMVIBottomSheetModal<STATE, EFFECT, INTENT, VM>() {
    private val appStatusProvider by inject<IAppStatusProvider>()

    /**
     * Built on first access and kept. Subclasses override either createViewModel or viewModel.
     */
    private val createdViewModel by lazy { createViewModel() }

    override val viewModel: VM
        get() = createdViewModel

    /**
     * A subclass that overrides neither fails here the first time viewModel is read.
     */
    open fun createViewModel(): VM = throw IllegalStateException("${javaClass.simpleName} names no view model")

    fun isKidsModeEnabled(): Boolean = appStatusProvider.isKidsModeEnabled()

    fun isDarkModeEnabled(): Boolean = isDarkMode()

    /**
     * Kids mode gets its own theme; otherwise the base theme is used.
     */
    override fun getTheme(): Int =
        if (isKidsModeEnabled()) R.style.BottomSheetModalKidsModeTheme else super.getTheme()

    override fun applyWindowStyle(window: Window) = styleWindow(window)

    /**
     * The window background follows kids mode, while the navigation bar colour is the same in
     * every mode.
     */
    open fun styleWindow(window: Window) = window.setWindowColors(
        if (isKidsModeEnabled()) R.color.kids_mode_background else R.color.default_background,
        R.color.navigation_bar_background,
        !isKidsModeEnabled() && !isDarkModeEnabled(),
    )

    /**
     * Runs after the view is created, before the first state arrives.
     */
    open fun setupViews() = Unit

    open fun applyKidsModeStyles() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These run before super, so the views are set up and styled before the first state is
        // rendered.
        setupViews()
        if (isKidsModeEnabled()) applyKidsModeStyles()
        super.onViewCreated(view, savedInstanceState)
    }
}
