/*
 * Pairs a skip direction with the bottom-sheet option shown for it.
 */
package com.velvaren.norlenex.settings

import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption

data class SettingsSkipDirectionOption(
    val direction: SettingsSkipDirection,
    val option: BottomSheetModalOption
)
