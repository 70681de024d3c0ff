/*
 * Drives the sleep-timer picker: it loads the saved snooze length into the hour and minute picker,
 * follows audiobook progress to work out the time left in the chapter and in the book, and asks
 * the play queue whether the book is the last one. These values are kept in fields and pushed to
 * the view by refreshAllTimes whenever progress arrives or the view resumes. Each choice the user
 * makes becomes a SnoozeData, is tracked in analytics, and is passed through startSnooze to the
 * optional SnoozeUseCase and then to the view. initialize sets up the three subscriptions,
 * onViewPaused clears the shared CompositeDisposable, and onViewResumed rebuilds only the progress
 * subscription.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.start

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.player.service.AudiobookProgressNotifier
import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.TimeUtil
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class StartSnoozePresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val analyticsHelper: AnalyticsHelper,
    private val audiobookProgressNotifier: AudiobookProgressNotifier,
    private val playQueueUseCase: PlayQueueUseCase,
    private val snoozeSettingsUseCase: SnoozeSettingsUseCase,
    // Only the activity screen's scope gives one: the sheet hands its choice to the player instead.
    private val snoozeUseCase: SnoozeUseCase? = null
) : Presenter<StartSnoozePresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * These are recomputed from each progress update and all start at 0, so until the first update
     * the chapter-end option is hidden and custom time is disabled.
     */
    private var chapterTimeLeft: Long = 0L
    private var bookTimeLeft: Long = 0L
    private var bookTimeTotal: Long = 0L

    private var currentChapterIndex = 0

    private var chapterCount = 0

    private var isLastChapter = false

    private var isEndOfBook = false

    private var hours = 0

    private var minutes = 0

    private fun applyDefaultSnoozeTime() {
        // The split value goes into the fields as well as the picker, so starting without touching
        // the picker uses the saved length.
        subscribeSingle(snoozeSettingsUseCase.getSnoozeTime()) { ms ->
            val h = TimeUtil.hoursOf(ms).toInt()
            val m = TimeUtil.minutesOf(ms).toInt()
            hours = h
            minutes = m
            viewOf()?.setPickerValues(h, m)
            updateStartEnabled()
        }
    }

    private fun updateTotalTimeView() {
        viewOf()?.showTotalTime(Formatter.formatDuration(bookTimeTotal))
        viewOf()?.setEndOfBookVisible(isEndOfBook)
    }

    private fun updateBookTimeView() {
        viewOf()?.showBookTime(Formatter.formatDuration(bookTimeLeft))
        // Custom time is offered only while a later chapter exists and time remains; the view's
        // default for false hides the next-chapter-end row.
        viewOf()?.setCustomTimeEnabled(!isLastChapter && bookTimeLeft > 0L)
    }

    private fun updateChapterTimeView() {
        val time = chapterTimeLeft
        // Zero or a negative value, including the initial 0 before any progress arrives, hides the
        // chapter-end button instead of showing a time.
        if (time > 0L) {
            viewOf()?.showChapterTime(Formatter.formatDuration(time))
        } else {
            viewOf()?.hideChapterTime()
        }
    }

    private fun showEndOfBookButtonIfNeeded(bookId: String?) {
        // A null bookId skips the queue lookup, which leaves isEndOfBook false and the end-of-book
        // row hidden.
        bookId?.let { id ->
            subscribeSingle(playQueueUseCase.isLastBookInQueue(id)) { isLast ->
                setEndOfBook(isLast)
                updateTotalTimeView()
            }
        }
    }

    private fun subscribeForAudiobookProgress() {
        subscribeObservable(audiobookProgressNotifier.getProgress()) { progress ->
            setChapterTimeLeft(progress.getChapterDuration() - progress.getChapterPosition())
            setBookTimeLeft(getChapterTimeLeft() + progress.durationOfChaptersFrom(progress.getChapterIndex() + 1))
            setBookTimeTotal(getChapterTimeLeft() + progress.remainingAfterCurrentChapter())

            setCurrentChapterIndex(progress.getChapterIndex())
            setChapterCount(progress.getChapters().size)
            // With 5 chapters only index 4 counts as last; with no chapters the comparison is
            // against -1, so no index is last.
            setLastChapter(getCurrentChapterIndex() == getChapterCount() - 1)

            refreshAllTimes()
        }
    }

    fun initialize(bookId: String?) {
        applyDefaultSnoozeTime()
        subscribeForAudiobookProgress()
        showEndOfBookButtonIfNeeded(bookId)
    }

    fun startTimerFromHoursAndMinutes() {
        val duration = TimeUtil.toMillis(hours, minutes)
        analyticsHelper.trackSnoozeStart(TimeUtil.formatMillis(duration))
        startSnooze(SnoozeData.Timestamp(time = computeEndTime(duration), snoozeLength = duration))
    }

    fun startTimerFromMinutes(min: Int) {
        val duration = TimeUtil.toMillis(0, min)
        analyticsHelper.trackSnoozeStart(TimeUtil.formatMillis(duration))
        startSnooze(SnoozeData.Timestamp(time = computeEndTime(duration), snoozeLength = duration))
    }

    fun setChapterCount(chapterCount: Int) { this.chapterCount = chapterCount }
    fun setCurrentChapterIndex(currentChapterIndex: Int) { this.currentChapterIndex = currentChapterIndex }
    fun setLastChapter(lastChapter: Boolean) { this.isLastChapter = lastChapter }
    fun setEndOfBook(endOfBook: Boolean) { this.isEndOfBook = endOfBook }
    /**
     * Unlike updateBookTimeView, this enables custom time from isLast alone and does not check
     * bookTimeLeft.
     */
    fun applyEndOfBookState(isLast: Boolean, isEndOfBook: Boolean) {
        this.isLastChapter = isLast
        this.isEndOfBook = isEndOfBook
        viewOf()?.setCustomTimeEnabled(!isLast)
        viewOf()?.setEndOfBookVisible(this.isEndOfBook)
    }
    fun setBookTimeTotal(bookTimeTotal: Long) { this.bookTimeTotal = bookTimeTotal }
    fun setChapterTimeLeft(chapterTimeLeft: Long) { this.chapterTimeLeft = chapterTimeLeft }
    fun setBookTimeLeft(bookTimeLeft: Long) { this.bookTimeLeft = bookTimeLeft }
    fun getChapterCount(): Int { return chapterCount }
    fun getCurrentChapterIndex(): Int { return currentChapterIndex }
    fun getChapterTimeLeft(): Long { return chapterTimeLeft }

    fun snoozeAtEndOfBook() {
        refreshAllTimes()
        analyticsHelper.trackSnoozeEndOfBook()
        // Targets the last chapter by index, so 12 chapters give index 11.
        startSnooze(SnoozeData.EndOfChapter(chapterIndex = chapterCount - 1))
    }

    fun snoozeAtEndOfChapter() {
        refreshAllTimes()
        analyticsHelper.trackSnoozeEndOfChapter()
        startSnooze(SnoozeData.EndOfChapter(chapterIndex = currentChapterIndex))
    }

    fun snoozeAtEndOfNextChapter() {
        refreshAllTimes()
        analyticsHelper.trackSnoozeEndOfNextChapter()
        // Points one past the current chapter; on the last chapter the default view has already
        // hidden this option through setCustomTimeEnabled(false).
        startSnooze(SnoozeData.EndOfChapter(chapterIndex = currentChapterIndex + 1))
    }

    /**
     * Wall-clock end time in milliseconds: a duration of 1800000 ends 1800000 after now.
     */
    private fun computeEndTime(durationMs: Long): Long = System.currentTimeMillis() + durationMs

    private fun startSnooze(snoozeData: SnoozeData) {
        // Only the activity scope supplies a SnoozeUseCase, so the bottom sheet just hands the
        // data to its view, whose default finishes with it as the result.
        snoozeUseCase?.startSnooze(snoozeData)
        viewOf()?.startSnooze(snoozeData)
    }

    /**
     * The full-screen StartSnoozeActivity: it starts the sleep timer itself through
     * [SnoozeUseCase] and then closes with the choice.
     */
    fun onViewResumed() {
        // Redraws from the cached fields first, then resubscribes to progress because onViewPaused
        // cleared the earlier subscription; the settings and queue lookups are not repeated.
        refreshAllTimes()
        updateStartEnabled()
        subscribeForAudiobookProgress()
    }

    fun onViewPaused() = compositeDisposable.clear()

    fun onSnoozeTimeSelected(minutes: Int) = startTimerFromMinutes(minutes)

    fun onCustomSnoozeClicked() = startTimerFromHoursAndMinutes()

    fun onChapterEndClicked() = snoozeAtEndOfChapter()

    fun onNextChapterEndClicked() = snoozeAtEndOfNextChapter()

    fun onBackClicked() {
        viewOf()?.goBack()
    }

    fun openTimePicker() {
        viewOf()?.showTimePicker()
    }

    fun onHoursChanged(value: Int) {
        hours = value
        updateStartEnabled()
    }

    fun onMinutesChanged(value: Int) {
        minutes = value
        updateStartEnabled()
    }

    /**
     * A choice of 0 hours and 0 minutes keeps the custom start disabled.
     */
    private fun hasManualTime(): Boolean = minutes > 0 || hours > 0

    private fun refreshAllTimes() {
        updateChapterTimeView()
        updateBookTimeView()
        updateTotalTimeView()
    }

    private fun updateStartEnabled() {
        viewOf()?.setStartEnabled(hasManualTime())
    }

    /**
     * The view may be absent; every call goes through this with ?., so updates made while no view
     * is attached are dropped.
     */
    private fun viewOf(): StartSnoozePresenterView? = view
}
