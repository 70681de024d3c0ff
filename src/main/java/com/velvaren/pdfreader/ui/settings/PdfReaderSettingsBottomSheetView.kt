/*
 * Lets the presenter set the selected state of six buttons; it calls each pair with opposite
 * values, so one button per pair is marked.
 */
package com.velvaren.pdfreader.ui.settings

import com.velvaren.empikapp.mvp.IPresenterView

interface PdfReaderSettingsBottomSheetView : IPresenterView {
    fun setDarkThemeButtonSelected(isSelected: Boolean)
    fun setFontSizeButtonSelected(isSelected: Boolean)
    fun setSmallFontButtonSelected(isSelected: Boolean)
    fun setLightThemeButtonSelected(isSelected: Boolean)
    fun setLargeFontButtonSelected(isSelected: Boolean)
    fun setSepiaThemeButtonSelected(isSelected: Boolean)
}
