/*
 * Holds the PdfReaderConfiguration shown in the settings sheet and changes its three boolean flags
 * in place on each user action. After every change it rewrites all six button states on the
 * attached view. Each flag drives one pair of buttons with opposite values. With no configuration
 * or no attached view, updates do nothing.
 */
package com.velvaren.pdfreader.ui.settings

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.pdfreader.data.PdfReaderConfiguration

class PdfReaderSettingsPresenter : Presenter<PdfReaderSettingsBottomSheetView>() {

    /**
     * Null before setConfiguration and after clearConfiguration; while it is null, every option
     * method and reset is a no-op.
     */
    private var configuration: PdfReaderConfiguration? = null

    fun selectPrimaryOption() {
        configuration?.isContinuousScrollEnabled = true
        refreshView()
    }

    fun deselectPrimaryOption() {
        configuration?.isContinuousScrollEnabled = false
        refreshView()
    }

    fun selectTertiaryOption() {
        configuration?.isHorizontalScrollEnabled = true
        refreshView()
    }

    fun deselectTertiaryOption() {
        configuration?.isHorizontalScrollEnabled = false
        refreshView()
    }

    fun selectSecondaryOption() {
        configuration?.isColorInversionEnabled = true
        refreshView()
    }

    fun deselectSecondaryOption() {
        configuration?.isColorInversionEnabled = false
        refreshView()
    }

    /**
     * After the reset, continuous scroll is off, horizontal scroll is on and color inversion is
     * off, so the refresh selects the fontSize, lightTheme and largeFont buttons.
     */
    fun resetToDefaults() {
        configuration?.apply {
            isContinuousScrollEnabled = false
            isHorizontalScrollEnabled = true
            isColorInversionEnabled = false
        }
        refreshView()
    }

    /**
     * Replaces the configuration, even with null, and refreshes at once so the view matches the
     * new values.
     */
    fun setConfiguration(configuration: PdfReaderConfiguration?) {
        this.configuration = configuration
        refreshView()
    }

    fun clearConfiguration() {
        configuration = null
    }

    /**
     * Example: with isHorizontalScrollEnabled false, lightTheme gets false and sepiaTheme gets
     * true, so exactly one button of that pair shows as selected.
     */
    private fun refreshView() {
        configuration?.let {
            view?.apply {
                setDarkThemeButtonSelected(it.isContinuousScrollEnabled)
                setFontSizeButtonSelected(!it.isContinuousScrollEnabled)

                setLightThemeButtonSelected(it.isHorizontalScrollEnabled)
                setSepiaThemeButtonSelected(!it.isHorizontalScrollEnabled)

                setSmallFontButtonSelected(it.isColorInversionEnabled)
                setLargeFontButtonSelected(!it.isColorInversionEnabled)
            }
        }
    }
}
