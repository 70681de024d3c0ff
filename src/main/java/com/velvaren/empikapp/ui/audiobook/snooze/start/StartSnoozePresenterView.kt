package com.velvaren.empikapp.ui.audiobook.snooze.start

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.player.data.SnoozeData

interface StartSnoozePresenterView : IPresenterView {

    /**
     * Receives either a fixed timestamp or an end-of-chapter index chosen by the presenter.
     */
    fun startSnooze(snoozeData: SnoozeData) = finishWithResult(snoozeData)

    fun showChapterTime(time: String) = showSnoozeTime(time)
    fun setEndOfBookVisible(visible: Boolean) {}
    fun showBookTime(time: String) = showNextChapterEnd(time)
    fun showTotalTime(time: String) {}
    fun hideChapterTime() = hideChapterEndButton()

    fun showTimePicker() {}

    fun setPickerValues(hours: Int, minutes: Int) {}

    /**
     * Enables the custom time option.
     */
    fun setCustomTimeEnabled(isEnabled: Boolean) { if (!isEnabled) hideNextChapterEnd() }
    fun setStartEnabled(isEnabled: Boolean) = setCustomSnoozeEnabled(isEnabled)

    /*
     * The full-screen StartSnoozeActivity implements these; the calls above default to them, so the
     * bottom sheet keeps its own overrides and the activity has no end-of-book row or settings link.
     */
    fun setCustomSnoozeEnabled(isEnabled: Boolean) {}
    fun hideNextChapterEnd() {}
    fun showNextChapterEnd(endOfNextChapter: String) {}
    fun hideChapterEndButton() {}
    fun showSnoozeTime(timeMinutes: String) {}
    fun goBack() {}
    fun finishWithResult(snoozeData: SnoozeData) {}
}
