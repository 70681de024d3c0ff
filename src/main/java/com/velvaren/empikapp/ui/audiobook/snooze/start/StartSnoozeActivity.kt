/*
 * Hosts the screen where the user picks a snooze: a circular time picker, hour and minute pickers,
 * and buttons for chapter end, next chapter end and a custom time. Every input goes unchanged to a
 * StartSnoozePresenter taken from a Koin scope tied to this activity. The presenter drives the
 * screen back through the StartSnoozePresenterView methods, which only change visibility, enabled
 * state and text. When the presenter calls finishWithResult, the chosen SnoozeData goes back to
 * the caller with RESULT_OK.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.start

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.databinding.ASnoozeBinding
import com.velvaren.empikapp.extension.hideView
import com.velvaren.empikapp.extension.showView
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.norlenex.R
import org.koin.core.component.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class StartSnoozeActivity : BaseActivity(), StartSnoozePresenterView, KoinScopeComponent {

    companion object {

        /**
         * Builds an explicit intent with no extras, because the choice travels back through
         * finishWithResult.
         */
        fun createIntent(context: Context) = Intent(context, StartSnoozeActivity::class.java)
    }

    /**
     * Created lazily on first access, which is the presenter injection below, and closed in
     * onDestroy, so scoped instances last as long as this activity.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val presenterOf: StartSnoozePresenter by scope.inject()
    private val viewBinding by lazy { ASnoozeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // The content is set before the presenter is attached and the listeners are wired, so the
        // binding's views exist before either one uses them.
        attachPresenter(presenterOf, this)
        initListeners()
        initPickers()
    }

    private fun initListeners() {
        with(viewBinding) {
            circleTimePicker.setOnSnoozeTimeSelectedListener { presenterOf.onSnoozeTimeSelected(it) }
            toolbar.setOnBackIconViewClicked { presenterOf.onBackClicked() }
            startSnoozeScreenNextChapterEndButton.setOnClickAction { presenterOf.onNextChapterEndClicked() }
            startSnoozeScreenChapterEndButton.setOnClickAction { presenterOf.onChapterEndClicked() }
            startSnoozeScreenCustomSnoozeButton.setOnClickAction { presenterOf.onCustomSnoozeClicked() }
        }
    }

    private fun initPickers() {
        with(viewBinding) {
            // Hours run from 0 to 23 and minutes from 0 to 59. Each picker reports only its own
            // new value, so the presenter has to combine hours and minutes.
            hoursNumberPicker.minValue = 0
            hoursNumberPicker.maxValue = 23

            minutesNumberPicker.minValue = 0
            minutesNumberPicker.maxValue = 59

            hoursNumberPicker.setOnValueChangedListener { _, _, newVal ->
                presenterOf.onHoursChanged(newVal)
            }
            minutesNumberPicker.setOnValueChangedListener { _, _, newVal ->
                presenterOf.onMinutesChanged(newVal)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenterOf.onViewResumed()
    }

    override fun onPause() {
        // The presenter hears of the pause before the superclass handles it, the reverse of
        // onResume, where it is told afterwards.
        presenterOf.onViewPaused()
        super.onPause()
    }

    override fun setCustomSnoozeEnabled(isEnabled: Boolean) {
        viewBinding.startSnoozeScreenCustomSnoozeButton.isEnabled = isEnabled
    }

    override fun hideNextChapterEnd() {
        with(viewBinding) {
            startSnoozeScreenNextChapterEndHeaderTextView.hide()
            startSnoozeScreenNextChapterEndValueTextView.hide()
            startSnoozeScreenNextChapterEndButton.hide()
        }
    }

    override fun showNextChapterEnd(endOfNextChapter: String) {
        with(viewBinding) {
            // The presenter's string is put into the minutes_label resource instead of being shown
            // as it is.
            startSnoozeScreenNextChapterEndValueTextView.text =
                getString(R.string.minutes_label, endOfNextChapter)
            startSnoozeScreenNextChapterEndHeaderTextView.show()
            startSnoozeScreenNextChapterEndValueTextView.show()
            startSnoozeScreenNextChapterEndButton.show()
        }
    }

    override fun hideChapterEndButton() {
        viewBinding.startSnoozeScreenChapterEndButton.hideView()
    }

    override fun showSnoozeTime(timeMinutes: String) {
        with(viewBinding) {
            chapterEndValueText.text = getString(R.string.minutes_label, timeMinutes)
            startSnoozeScreenChapterEndButton.showView()
        }
    }

    override fun goBack() {
        onBackPressed()
    }

    override fun finishWithResult(snoozeData: SnoozeData) {
        val result = Intent().apply {
            // The SnoozeData is stored under EXTRA_SNOOZE_TIMESTAMP whatever its subtype, so the
            // caller must read that key to get the choice.
            putExtra("EXTRA_SNOOZE_TIMESTAMP", snoozeData)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        closeScope()
    }

}
