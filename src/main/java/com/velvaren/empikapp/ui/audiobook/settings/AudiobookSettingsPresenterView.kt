/*
 * Declares what the audiobook settings presenter calls on its screen. Several members have default
 * bodies that only forward to a differently named abstract method, so an implementation supplies
 * the targets.
 */
package com.velvaren.empikapp.ui.audiobook.settings

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption

interface AudiobookSettingsPresenterView: IPresenterView {

    /**
     * Passes backwards before forward, matching the popup's parameter order.
     */
    fun showSkipTimes(skipBackwards: Int, skipForward: Int) = showSkipButtonsConfigurationPopup(skipBackwards, skipForward)

    fun showSkipButtonsConfigurationPopup(backwardDuration: Int, forwardDuration: Int)

    fun closeScreen()

    fun showSkipDirectionOptions(options: List<BottomSheetModalOption>) = showSkipDirectionDialog(options)

    fun showSkipDirectionDialog(options: List<BottomSheetModalOption>)

    fun setOfflinePlaybackChecked(checked: Boolean)

    fun setVolumeGainVisible(visible: Boolean)

    fun setVolumeGainChecked(checked: Boolean)

    fun showVolumeGainWarning() = showVolumeGainDialog()

    fun showVolumeGainDialog()

    fun showVolumeGainUnsupported() = setVolumeGainNotSupported()

    fun setVolumeGainNotSupported()

    fun applyKidsModeStyle(isKidsModeEnabled: Boolean)
}
