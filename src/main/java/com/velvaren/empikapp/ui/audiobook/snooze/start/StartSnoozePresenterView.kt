package com.velvaren.empikapp.ui.audiobook.snooze.start

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.player.data.SnoozeData

interface StartSnoozePresenterView : IPresenterView {

    /**
     * Receives either a fixed timestamp or an end-of-chapter index chosen by the presenter.
     */
    fun startSnooze(snoozeData: SnoozeData)

    fun showChapterTime(time: String)
    fun setEndOfBookVisible(visible: Boolean)
    fun showBookTime(time: String)
    fun showTotalTime(time: String)
    fun hideChapterTime()

    fun showTimePicker()

    fun setPickerValues(hours: Int, minutes: Int)

    /**
     * Enables the custom time option.
     */
    fun setCustomTimeEnabled(isEnabled: Boolean)
    fun setStartEnabled(isEnabled: Boolean)
}
