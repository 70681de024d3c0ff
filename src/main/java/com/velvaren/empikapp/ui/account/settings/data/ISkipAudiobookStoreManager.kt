/*
 * Contract for saving the backward and forward skip intervals together and reading them back as
 * one model.
 */
package com.velvaren.empikapp.ui.account.settings.data

import com.velvaren.empikapp.model.settings.SkipButtonsSettingsModel

internal interface ISkipAudiobookStoreManager {
    fun saveSkipIntervals(skipBackwards: Int, skipForward: Int)
    fun getData(): SkipButtonsSettingsModel
}
