/*
 * Receives each settings click from the bottom sheet before the presenter applies it, including
 * the reset to defaults.
 */
package com.velvaren.pdfreader.ui.settings

interface PdfReaderSettingsCallback {
    fun selectPrimaryOption()
    fun deselectPrimaryOption()
    fun selectTertiaryOption()
    fun deselectTertiaryOption()
    fun selectSecondaryOption()
    fun deselectSecondaryOption()
    fun resetToDefaults()
}
