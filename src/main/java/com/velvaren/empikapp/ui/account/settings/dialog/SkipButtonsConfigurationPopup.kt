/*
 * Shows a bottom sheet with two seek bars for picking the backward and forward skip times, then
 * passes both values to a callback. newInstance stores the starting values in the arguments, and
 * onCreate reads them back into the fields. setupViews maps each bar's progress range of 0 to (max
 * − min) onto min to max by adding minSkipTime. Each progress change updates its field and its
 * label. Saving dismisses the sheet and then calls the listener, so setListener must be called
 * before the user can save.
 */
package com.velvaren.empikapp.ui.account.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FSkipButtonsConfigurationDialogBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setOnProgressChanged
import com.velvaren.empikapp.util.lifecycleBinding
import com.velvaren.norlenex.design.views.utils.setKidsModeStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BottomSheetModalKidsMode

class SkipButtonsConfigurationPopup : BottomSheetModalKidsMode() {

    /**
     * Both bounds are read lazily from integer resources on first use, once a context exists, and
     * are 0 when there is no context.
     */
    private val minSkipTime: Int by lazy {
        context?.resources?.getInteger(R.integer.skip_time_min) ?: 0
    }
    private val maxSkipTime: Int by lazy {
        context?.resources?.getInteger(R.integer.skip_time_max) ?: 0
    }

    /**
     * Used as each seek bar's max, so progress runs from 0 to this value. For example, a minimum
     * of 10 and a maximum of 60 give progress 0 to 50.
     */
    private val skipTimeDifference: Int by lazy { maxSkipTime - minSkipTime }

    /**
     * These hold the values that confirm reports. They are overwritten from the arguments in
     * onCreate and on every progress change.
     */
    private var skipForward = DEFAULT_SKIP_FORWARD
    private var skipBackwards = DEFAULT_SKIP_BACKWARDS

    private var viewBinding: FSkipButtonsConfigurationDialogBinding by lifecycleBinding()

    /**
     * This is lateinit, so confirm throws UninitializedPropertyAccessException if no listener was
     * set.
     */
    lateinit var skipButtonsConfigurationListener: (skipBackwards: Int, skipForward: Int) -> Unit

    fun setListener(listener: (skipBackwards: Int, skipForward: Int) -> Unit) {
        skipButtonsConfigurationListener = listener
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        viewBinding = FSkipButtonsConfigurationDialogBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun setupKidsModeContent() {
        viewBinding.run {
            secondLabel.setKidsModeStyle()
            firstValueText.setKidsModeStyle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 for a missing key, so the defaults apply only when the arguments
        // themselves are null.
        skipBackwards = arguments?.getInt(KEY_SKIP_BACKWARDS) ?: DEFAULT_SKIP_BACKWARDS
        skipForward = arguments?.getInt(KEY_SKIP_FORWARD) ?: DEFAULT_SKIP_FORWARD
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        viewBinding.run {
            // The handler is attached before the initial progress is set, so a change callback
            // raised by that assignment reaches setBackwardsSkip.
            firstSeekBar.max = skipTimeDifference
            // Progress is shifted back into seconds. With a minimum of 10, progress 20 gives a
            // skip of 30.
            firstSeekBar.setOnProgressChanged { progress -> setBackwardsSkip(progress + minSkipTime) }
            // This is the inverse mapping. A stored 30 with a minimum of 10 places the thumb at
            // 20.
            firstSeekBar.progress = skipBackwards - minSkipTime

            secondSeekBar.max = skipTimeDifference
            secondSeekBar.setOnProgressChanged { progress -> setForwardSkip(progress + minSkipTime) }
            secondSeekBar.progress = skipForward - minSkipTime

            saveButton.setOnClickAntiSpam { confirm() }
            // Tapping the first label resets both bars to their defaults.
            firstLabel.setOnClickListener { view -> onResetClicked(view) }
        }
    }

    private fun onResetClicked(view: View) {
        resetSeekBars()
    }

    private fun confirm() {
        dismiss()
        // The listener gets whatever the fields hold at save time, that is, the last values set by
        // the bars.
        skipButtonsConfigurationListener.invoke(skipBackwards, skipForward)
    }

    private fun resetSeekBars() {
        viewBinding.run {
            // Only the bar positions are set here. The fields and labels change only through the
            // progress handlers.
            firstSeekBar.progress = DEFAULT_SKIP_BACKWARDS - minSkipTime
            secondSeekBar.progress = DEFAULT_SKIP_FORWARD - minSkipTime
        }
    }

    private fun setBackwardsSkip(skip: Int) {
        skipBackwards = skip
        // The chosen time is formatted into the indicator text next to the bar.
        viewBinding.firstValueText.text =
            getString(R.string.account_settings_skip_buttons_configuration_backwards_indicator_text, skip)
    }

    private fun setForwardSkip(skip: Int) {
        skipForward = skip
        viewBinding.secondValueText.text =
            getString(R.string.account_settings_skip_buttons_configuration_forward_indicator_text, skip)
    }

    companion object {
        private const val KEY_SKIP_BACKWARDS = "skip_backwards"
        private const val KEY_SKIP_FORWARD = "skip_forward"

        private const val DEFAULT_SKIP_BACKWARDS = 30
        private const val DEFAULT_SKIP_FORWARD = 30

        /**
         * The values are stored in the arguments, so onCreate can read them when the fragment is
         * recreated.
         */
        fun newInstance(skipBackwardsTime: Int, skipForwardTime: Int): SkipButtonsConfigurationPopup {
            return SkipButtonsConfigurationPopup()
                .apply {
                    arguments = Bundle().apply {
                        putInt(KEY_SKIP_BACKWARDS, skipBackwardsTime)
                        putInt(KEY_SKIP_FORWARD, skipForwardTime)
                    }
                }
        }
    }
}
