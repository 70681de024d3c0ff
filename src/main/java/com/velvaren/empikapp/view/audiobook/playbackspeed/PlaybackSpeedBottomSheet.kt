/*
 * A bottom sheet for picking an audiobook's playback speed, which passes every user action to a
 * presenter and lets the presenter drive the widgets back through the view setters. On view
 * creation it gives the presenter the listener and book id, attaches and starts it, reads the
 * starting speed from the fragment arguments and builds the seek bar, step buttons, switches and
 * standard speed row. Seek bar moves reach the presenter through a subject; button taps and switch
 * flips call presenter methods directly. Dismissing or cancelling reports the end of seek bar
 * tracking, and destruction closes the Koin scope and drops the listener.
 */
package com.velvaren.empikapp.view.audiobook.playbackspeed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FCustomPlaybackSpeedModalBinding
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.extension.forEachChild
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.showDialog
import com.velvaren.empikapp.util.autoCleared
import com.velvaren.empikapp.view.audiobook.AudioBookPlayerView
import com.velvaren.empikapp.view.audiobook.playbackspeed.view.PlaybackStandardSpeedButton
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.design.views.applySpeed
import com.velvaren.norlenex.design.views.speedFromSeekBar
import com.velvaren.norlenex.design.views.utils.applyKidsIconStyle
import com.velvaren.norlenex.design.views.utils.applyKidsTextStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BottomSheetModalKidsMode
import com.velvaren.norlenex.kidsmode.ui.utils.getChildViews

import io.reactivex.rxjava3.subjects.PublishSubject

import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class PlaybackSpeedBottomSheet : BottomSheetModalKidsMode(),
    PlaybackSpeedBottomSheetView,
    KoinScopeComponent {

    /**
     * Created lazily on first access, which is the first use of the presenter, so the presenter
     * comes from a scope owned by this fragment.
     */
    override val scope: Scope by lazy {
        createScope(this)
    }

    private val presenter: PlaybackSpeedBottomSheetPresenter by scope.inject()

    private var binding by autoCleared<FCustomPlaybackSpeedModalBinding>()

    private var playerSpeedListener: AudioBookPlayerView.PlayerPlaybackSpeedListener? = null

    private var playbackSpeed: AudioBookPlaybackSpeed = AudioBookPlaybackSpeed.Normal()

    /**
     * These bounds come from the presenter once, when the fragment is constructed, so every seek
     * bar conversion below uses the same range for this sheet's lifetime.
     */
    private var maxSpeed: Float = presenter.getMaxSpeed()

    private var minSpeed: Float = presenter.getMinSpeed()

    private var defaultSpeed: Float = presenter.getDefaultSpeed()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintLayout {
        val currentBinding =
            FCustomPlaybackSpeedModalBinding.inflate(
                inflater,
                container,
                false
            )

        // Kept so that the kids mode styling, the setup methods and the view setters called by the
        // presenter can reach the inflated views.
        binding = currentBinding

        return currentBinding.root
    }

    /**
     * Styles every TextView found among the root's child views, then the two step icons and the
     * two switches one by one.
     */
    override fun setupKidsModeContent() = with(binding) {
        root
            .getChildViews()
            .filterIsInstance<TextView>()
            .forEach { textView -> textView.applyKidsTextStyle() }

        customPlaybackIncreaseSpeedButton.applyKidsIconStyle()
        customPlaybackDecreaseSpeedButton.applyKidsIconStyle()
        customPlaybackGlobalAudioSwitch.setEnabledKidsMode()
        customPlaybackSkipSilenceSwitch.setEnabledKidsMode()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // The listener is passed only here, so setPlayerSpeedListener must be called before the
        // view is created; a listener set later is stored but never reaches the presenter.
        presenter.setPlayerSpeedListener(playerSpeedListener)
        attachPresenter(
            presenter,
            this
        )
        // Null when no product id was given, because newInstance accepts a nullable id.
        presenter.setBookId(arguments?.getString(PRODUCT_ID_KEY))
        presenter.onScreenStarted()
        readArguments()
        setupViews()
    }

    private fun readArguments() {
        // The 1f fallback applies only when arguments is null; a bundle without the key returns 0f
        // from getFloat.
        val speed = arguments?.getFloat(CURRENT_SPEED_KEY) ?: 1f
        playbackSpeed = AudioBookPlaybackSpeed.fromSpeed(speed)
        presenter.storeSpeed(playbackSpeed)
    }

    companion object {
        private const val CURRENT_SPEED_KEY = "CURRENT_SPEED"

        /**
         * Same as newInstance, with the same argument bundle.
         */
        fun getInstance(speed: Float, productId: String?) = newInstance(speed, productId)
        private const val PRODUCT_ID_KEY = "PRODUCT_ID"
        private const val SKIP_SILENCE_DIALOG_TAG = "SKIP_SILENCE_DIALOG"

        /**
         * Puts the speed and product id into the arguments bundle, which onViewCreated reads back.
         */
        fun newInstance(speed: Float, productId: String?): PlaybackSpeedBottomSheet {
            return PlaybackSpeedBottomSheet().apply {
                arguments = Bundle().apply {
                    putFloat(CURRENT_SPEED_KEY, speed)
                    putString(PRODUCT_ID_KEY, productId)
                }
            }
        }
    }

    fun setPlayerSpeedListener(playerPlaybackSpeedListener: AudioBookPlayerView.PlayerPlaybackSpeedListener?) {
        this.playerSpeedListener = playerPlaybackSpeedListener
    }

    fun setOnSpeedSelectedListener(listener: AudioBookPlayerView.PlayerPlaybackSpeedListener?) = setPlayerSpeedListener(listener)

    private fun setupViews() {
        setupSeekBar()
        setupButtons()
        setupStandardSpeeds()
        // The label and speed buttons start from the speed read from the arguments, not from the
        // default Normal value.
        setSpeedLabel(playbackSpeed.toDisplayString())
        presenter.updateSpeedButtons(playbackSpeed.getSpeed())
    }

    private fun setupSeekBar() = with(binding) {
        // A new subject for each setup; every user move of the seek bar is turned into a speed and
        // emitted, and the presenter consumes the stream.
        val seekBarProgressSubject = PublishSubject.create<Float>()

        customPlaybackSpeedSeekBar.applySpeed(
            speed = playbackSpeed.getSpeed(),
            maxSpeed = maxSpeed,
            minSpeed = minSpeed,
            defaultSpeed = defaultSpeed
        )

        // The progress is converted back to a speed with the same max, min and default used by
        // applySpeed, so the two mappings agree.
        customPlaybackSpeedSeekBar.setOnProgressChangedByUser {
            seekBarProgressSubject.onNext(
                customPlaybackSpeedSeekBar.speedFromSeekBar(
                    maxSpeed = maxSpeed,
                    minSpeed = minSpeed,
                    defaultSpeed = defaultSpeed
                )
            )
        }

        presenter.subscribeSeekBarProgress(seekBarProgressSubject)
    }

    private fun setupButtons() = with(binding) {
        customPlaybackDecreaseSpeedButton.setOnClickAction {
            // Step buttons only ask the presenter to change speed; the resulting label, seek bar
            // and button states come back through the view setters.
            presenter.stepSpeedDown()
        }

        customPlaybackIncreaseSpeedButton.setOnClickAction {
            presenter.stepSpeedUp()
        }

        customPlaybackSkipSilenceSwitch.setOnSwitchChanged { isChecked ->
            presenter.onSkipSilenceChanged(isChecked)
        }

        customPlaybackGlobalAudioSwitch.setOnSwitchChanged { isChecked ->
            presenter.onSaveSpeedToggled(isChecked)
        }
    }

    private fun setupStandardSpeeds() = with(binding) {
        // The weight sum equals the number of standard speeds added below, for example four speeds
        // give a sum of 4.
        customPlaybackStandardSpeedsContainer.weightSum = AudioBookPlaybackSpeed.getStandardSpeeds().size.toFloat()
        AudioBookPlaybackSpeed.getStandardSpeeds().forEach { speed ->
            customPlaybackStandardSpeedsContainer.addView(
                PlaybackStandardSpeedButton(requireContext()).apply {
                    // The starting selection is the standard speed equal to the speed read from
                    // the arguments; if none matches, no button starts selected.
                    bind(speed, speed == playbackSpeed, isKidsModeEnabled)
                    setOnClickListener { selectStandardSpeed(speed, this) }
                }
            )
        }
    }

    private fun selectStandardSpeed(
        speed: AudioBookPlaybackSpeed,
        selectedView: View
    ) {
        // Only the presenter is told; the highlight moves when the presenter calls setSpeedOption.
        presenter.onSpeedSelected(speed)
    }

    override fun setSpeedLabel(newSpeedText: String) {
        // The title is the R.string.r6 format filled with the speed text.
        binding.textTitle.text = getString(
            R.string.r6,
            newSpeedText
        )
    }

    override fun setSeekBarProgress(progress: Float) {
        binding
            .customPlaybackSpeedSeekBar
            .applySpeed(
                speed = progress,
                maxSpeed = maxSpeed,
                minSpeed = minSpeed,
                defaultSpeed = defaultSpeed
            )
    }

    override fun getSeekBarSpeed(): Float =
        binding
            .customPlaybackSpeedSeekBar
            .speedFromSeekBar(
                maxSpeed = maxSpeed,
                minSpeed = minSpeed,
                defaultSpeed = defaultSpeed
            )

    override fun setDecreaseEnabled(enabled: Boolean) {
        binding.customPlaybackDecreaseSpeedButton.setIconEnabled(enabled)
    }

    override fun setIncreaseEnabled(enabled: Boolean) {
        binding.customPlaybackIncreaseSpeedButton.setIconEnabled(enabled)
    }

    private fun ImageView.setIconEnabled(enabled: Boolean) {
        this.isEnabled = enabled
    }

    override fun setGlobalSpeedChecked(isChecked: Boolean) {
        binding.customPlaybackGlobalAudioSwitch.isChecked = isChecked
    }

    override fun setSkipSilenceActive(isActive: Boolean) {
        binding.customPlaybackSkipSilenceSwitch.isChecked = isActive
    }

    override fun setSpeedOption(option: AudioBookPlaybackSpeed) {
        // Every child is cast to PlaybackStandardSpeedButton, so the container must hold only the
        // buttons added in setupStandardSpeeds.
        binding.customPlaybackStandardSpeedsContainer.forEachChild {
            (it as PlaybackStandardSpeedButton).updateSelection(
                option,
                isKidsModeEnabled
            )
        }
    }

    override fun showSkipSilenceError() {
        // Does nothing when the fragment has no activity.
        activity?.supportFragmentManager?.let { fragmentManager ->
            val dialog = ConfirmDialog.createWithIconDefaults(
                getString(R.string.c9),
                getString(R.string.b9),
                getString(R.string.a9),
                getString(R.string.Y0)
            )
            dialog.withConfirmCallback {
                // Confirming turns skip silence on through the presenter.
                presenter.saveSkipSilence(true)
            }
            dialog.withDialogCancelCallback {
                // Cancelling the dialog calls onScreenStopped.
                presenter.onScreenStopped()
            }
            dialog.withDoNotShowAgainCallback { showAgainEnabled ->
                presenter.saveSkipSilenceSetting(!showAgainEnabled)
            }
            dialog.showDialog(
                fragmentManager,
                SKIP_SILENCE_DIALOG_TAG
            )
        }
    }

    override fun disableSpeedControls() = with(binding) {
        // Only the two switches are hidden; the seek bar, step buttons and standard speed row stay
        // visible.
        customPlaybackGlobalAudioSwitch.hide()
        customPlaybackSkipSilenceSwitch.hide()
    }

    override fun dismiss() {
        // Both a programmatic dismiss and a user cancel report the end of seek bar tracking before
        // the sheet closes.
        presenter.onSeekBarTrackingStopped()
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        presenter.onSeekBarTrackingStopped()
        super.onCancel(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is closed after the base teardown, and the listener is cleared so the sheet no
        // longer references it.
        scope.close()
        playerSpeedListener = null
    }
}
