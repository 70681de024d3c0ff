package com.velvaren.empikapp.ui.audiobook.settings

import com.velvaren.empikapp.databinding.AAudiobookSettingsBinding
import com.velvaren.empikapp.view.common.SwitchButton
import com.velvaren.empikapp.view.common.VelvarenToolbarView
import com.velvaren.norlenex.design.views.buttons.SettingOptionButton

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val AAudiobookSettingsBinding.audiobookSettingsCustomToolbar: VelvarenToolbarView
    get() = toolbar

/**
 * Layout names stay generic. Callers use only these extension names, so swapping the layout means
 * editing this file only.
 */
internal val AAudiobookSettingsBinding.audiobookSettingsVolumeGainSwitch: SwitchButton
    get() = firstSwitch

internal val AAudiobookSettingsBinding.offlinePlaybackSwitch: SwitchButton
    get() = secondSwitch

internal val AAudiobookSettingsBinding.audiobookSettingsButtonsConfigurationButton: SettingOptionButton
    get() = optionButton

internal val AAudiobookSettingsBinding.audiobookSettingsHeadsetDoubleClickButton: SettingOptionButton
    get() = secondOptionButton
