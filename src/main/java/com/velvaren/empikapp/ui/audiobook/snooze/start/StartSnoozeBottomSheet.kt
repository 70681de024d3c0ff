/*
 * Shows a sleep-timer sheet with several ways to stop playback: a circular picker in minutes, hour
 * and minute number pickers for a custom time, and buttons for end of chapter, end of next chapter
 * and end of book. The factory stores the start time, the availability flags and the listener in
 * fields before any view exists. createContentView inflates the layout, attaches the presenter,
 * passes it the end-of-book state and wires the listeners. onResume hands the start time to the
 * presenter. The presenter answers through the StartSnoozePresenterView callbacks below, and a
 * finished choice reaches the listener through startSnooze, which then dismisses the sheet.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.start

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VSnoozeBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.ui.audiobook.snooze.settings.view.SnoozeSettingsActivity
import com.velvaren.empikapp.util.lifecycleViewBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeDividerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModePickerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BottomSheetModalKidsMode
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class StartSnoozeBottomSheet :
    BottomSheetModalKidsMode(),
    StartSnoozePresenterView,
    KoinScopeComponent {

    /**
     * Assigned in createContentView, and every view callback below reads it, so those callbacks
     * must run only after that.
     */
    var viewBinding: VSnoozeBinding by lifecycleViewBinding()

    /**
     * Resolved by Koin on first use through this component's scope.
     */
    private val snoozePresenter: StartSnoozePresenter by inject()

    /**
     * Kept until onResume, which passes it to the presenter's initialize, null included.
     */
    private var startTime: String? = null

    /**
     * Sent to the presenter inverted, as isLast.
     */
    private var isNextChapterAvailable: Boolean = false

    private var isBookEndAvailable: Boolean = false

    /**
     * Invoked only from startSnooze. If it is null, the sheet still dismisses but reports nothing.
     */
    private var snoozeListener: ((snoozeTime: SnoozeData) -> Unit)? = null

    /**
     * Created on first access, which happens when the presenter is first injected.
     */
    override val scope: Scope by lazy { createScope(this) }

    companion object {
        /**
         * Delegates to newInstance with the same arguments.
         */
        fun getInstance(
            startSnoozeTime: String?,
            isNextChapterAvailable: Boolean,
            isBookEndAvailable: Boolean,
            startSnoozeListener: (snoozeTime: SnoozeData) -> Unit,
        ) = newInstance(startSnoozeTime, isNextChapterAvailable, isBookEndAvailable, startSnoozeListener)

        fun newInstance(
            startSnoozeTime: String?,
            isNextChapterAvailable: Boolean,
            isBookEndAvailable: Boolean,
            startSnoozeListener: (snoozeTime: SnoozeData) -> Unit,
        ): StartSnoozeBottomSheet {
            // The setters only store values in fields and touch no views, so they can run before
            // the sheet is shown.
            return StartSnoozeBottomSheet().apply {
                setSnoozeListener(startSnoozeListener)
                setStartTime(startSnoozeTime)
                setNextChapterAvailable(isNextChapterAvailable)
                setBookEndAvailable(isBookEndAvailable)
            }
        }
    }

    fun setStartTime(startTime: String?) {
        this.startTime = startTime
    }

    fun setBookEndAvailable(isAvailableBookEnd: Boolean) {
        this.isBookEndAvailable = isAvailableBookEnd
    }

    fun setNextChapterAvailable(isAvailableNextChapter: Boolean) {
        this.isNextChapterAvailable = isAvailableNextChapter
    }

    fun setSnoozeListener(snoozeListener: (snoozeMinutes: SnoozeData) -> Unit) {
        this.snoozeListener = snoozeListener
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ConstraintLayout {
        // The binding is set before the presenter is attached and given state, because presenter
        // callbacks write to these views.
        viewBinding = VSnoozeBinding.inflate(inflater, container, false)
        attachPresenter(snoozePresenter, this)
        // A missing next chapter marks the chapter as last. For example, isNextChapterAvailable =
        // false gives isLast = true.
        snoozePresenter.applyEndOfBookState(
            isLast = !isNextChapterAvailable,
            isEndOfBook = isBookEndAvailable,
        )
        initListeners()
        // The ranges are set here, before onResume calls initialize. A value the presenter later
        // pushes through setPickerValues lands in 0..23 or 0..59, and NumberPicker clamps anything
        // outside those ranges.
        initNumberPickers()
        return viewBinding.root
    }

    private fun initListeners() {
        // The circular picker reports a whole duration in minutes, which the presenter turns into
        // a timer.
        viewBinding.circlePicker.setOnSnoozeTimeSelectedListener {
            snoozePresenter.startTimerFromMinutes(it)
        }
        viewBinding.startSnoozeScreenNextChapterEndButton.setOnClickAction {
            snoozePresenter.snoozeAtEndOfNextChapter()
        }
        viewBinding.startSnoozeScreenBookEndButton.setOnClickAction {
            snoozePresenter.snoozeAtEndOfBook()
        }
        viewBinding.startSnoozeScreenChapterEndButton.setOnClickAction {
            snoozePresenter.snoozeAtEndOfChapter()
        }
        viewBinding.startSnoozeScreenCustomSnoozeButton.setOnClickAction {
            // Starts from the hours and minutes the presenter collected through onHoursChanged and
            // onMinutesChanged, not from values read off the pickers here.
            snoozePresenter.startTimerFromHoursAndMinutes()
        }
        viewBinding.startSnoozeScreenGoToSettingsButton.setOnClickAction {
            // The presenter answers through showTimePicker, which opens the settings activity.
            snoozePresenter.openTimePicker()
        }
    }

    private fun initNumberPickers() {
        // The flag is applied to both pickers before they get their ranges and listeners.
        if (isKidsModeEnabled()) {
            viewBinding.startSnoozeScreenHoursNumberPicker.isKidsModeEnabled = true
            viewBinding.startSnoozeScreenMinutesNumberPicker.isKidsModeEnabled = true
        }
        viewBinding.startSnoozeScreenHoursNumberPicker.apply {
            minValue = VIEW_MIN_HOURS
            maxValue = VIEW_MAX_HOURS
        }
        viewBinding.startSnoozeScreenMinutesNumberPicker.apply {
            minValue = VIEW_MIN_MINUTES
            maxValue = VIEW_MAX_MINUTES
        }
        // Only the new value is forwarded. The picker and the old value are ignored.
        viewBinding.startSnoozeScreenHoursNumberPicker.setOnValueChangedListener(::onHoursChanged)
        viewBinding.startSnoozeScreenMinutesNumberPicker.setOnValueChangedListener(::onMinutesChanged)
    }

    private fun onHoursChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        snoozePresenter.onHoursChanged(newVal)
    }

    private fun onMinutesChanged(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        snoozePresenter.onMinutesChanged(newVal)
    }

    /**
     * The presenter decides whether the custom-time button can be pressed.
     */
    override fun setStartEnabled(startEnabled: Boolean) {
        viewBinding.startSnoozeScreenCustomSnoozeButton.isEnabled = startEnabled
    }

    /**
     * The listener runs before dismissal. dismissAllowingStateLoss lets the sheet close even after
     * its state has been saved.
     */
    override fun startSnooze(snoozeData: SnoozeData) {
        snoozeListener?.invoke(snoozeData)
        dismissAllowingStateLoss()
    }

    /**
     * Sets the label and makes the end-of-chapter button visible. hideChapterTime undoes the
     * visibility.
     */
    override fun showChapterTime(timeMinutes: String) {
        viewBinding.startSnoozeScreenChapterEndValueTextView.text = getString(R.string.v5, timeMinutes)
        showView(viewBinding.startSnoozeScreenChapterEndButton)
    }

    override fun setEndOfBookVisible(show: Boolean) {
        viewBinding.startSnoozeScreenBookEndButton.isVisible = show
        viewBinding.startSnoozeScreenBookEndHeaderTextView.isVisible = show
        viewBinding.startSnoozeScreenBookEndValueTextView.isVisible = show
    }

    override fun showBookTime(endOfNextChapter: String) {
        viewBinding.startSnoozeScreenNextChapterEndValueTextView.text = getString(R.string.v5, endOfNextChapter)
    }

    override fun showTotalTime(endOfBookMinutes: String) {
        viewBinding.startSnoozeScreenBookEndValueTextView.text = getString(R.string.v5, endOfBookMinutes)
    }

    override fun hideChapterTime() {
        hideView(viewBinding.startSnoozeScreenChapterEndButton)
    }

    /**
     * Launches the settings screen on top. When the user comes back, onResume runs initialize
     * again.
     */
    override fun showTimePicker() {
        startActivity(SnoozeSettingsActivity.createIntent(requireContext()))
    }

    override fun setPickerValues(hours: Int, minutes: Int) {
        viewBinding.startSnoozeScreenHoursNumberPicker.value = hours
        viewBinding.startSnoozeScreenMinutesNumberPicker.value = minutes
    }

    override fun setCustomTimeEnabled(show: Boolean) {
        viewBinding.startSnoozeScreenNextChapterEndButton.isVisible = show
        viewBinding.startSnoozeScreenNextChapterEndValueTextView.isVisible = show
        viewBinding.startSnoozeScreenNextChapterEndHeaderTextView.isVisible = show
        viewBinding.startSnoozeScreenNextChapterEndDivider.isVisible = show
    }

    /**
     * Restyles the toolbar, circle picker, row labels, dividers, custom button and number pickers
     * for kids mode.
     */
    override fun setupKidsModeContent() {
        viewBinding.startSnoozeScreenToolbar.applyKidsModeTextStyle()
        viewBinding.circlePicker.enableKidsMode()
        viewBinding.startSnoozeScreenChapterEndHeaderTextView.applyKidsModeTextStyle()
        viewBinding.startSnoozeScreenChapterEndValueTextView.applyKidsModeTextStyle()
        viewBinding.startSnoozeScreenNextChapterEndHeaderTextView.applyKidsModeTextStyle()
        viewBinding.startSnoozeScreenNextChapterEndValueTextView.applyKidsModeTextStyle()
        viewBinding.startSnoozeScreenNextChapterEndDivider.applyKidsModeDividerStyle()
        viewBinding.startSnoozeScreenBookEndHeaderTextView.applyKidsModeTextStyle()
        viewBinding.startSnoozeScreenBookEndValueTextView.applyKidsModeTextStyle()
        viewBinding.startSnoozeScreenSetCustomSnoozeHeaderTextView.applyKidsModeTextStyle()
        viewBinding.startSnoozeScreenHoursNumberPickerHeaderTextView.applyKidsModeTextStyle()
        viewBinding.startSnoozeScreenMinutesNumberPickerHeaderTextView.applyKidsModeTextStyle()

        viewBinding.startSnoozeScreenCustomPickerTopDivider.applyKidsModeDividerStyle()
        viewBinding.startSnoozeScreenCustomPickerBottomDivider.applyKidsModeDividerStyle()
        viewBinding.startSnoozeScreenChapterEndDivider.applyKidsModeDividerStyle()

        viewBinding.startSnoozeScreenCustomSnoozeButton.useKidsModeColor()

        // Pickers are styled differently below API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            viewBinding.startSnoozeScreenMinutesNumberPicker.applyKidsModePickerStyle()
            viewBinding.startSnoozeScreenHoursNumberPicker.applyKidsModePickerStyle()
        } else {
            viewBinding.startSnoozeScreenMinutesNumberPicker.enableKidsMode()
            viewBinding.startSnoozeScreenHoursNumberPicker.enableKidsMode()
        }
        // With this button hidden, openTimePicker cannot be triggered from this sheet in kids
        // mode.
        viewBinding.startSnoozeScreenGoToSettingsButton.hide()
    }

    /**
     * Runs on every resume, not only the first one, so the presenter is re-initialized with the
     * same startTime each time.
     */
    override fun onResume() {
        super.onResume()
        snoozePresenter.initialize(startTime)
    }
}
