/*
 * Shows a full-screen, frame-less dialog whose buttons pass clicks to a presenter taken from the
 * dialog's own Koin scope, while the presenter updates the screen through the view methods below.
 * The presenter is attached in onViewCreated, then receives the navigation listener and the
 * initial state from the arguments. It is detached in onDestroyView before the binding is dropped.
 * Every view update goes through the nullable binding, so a call that arrives while no view exists
 * does nothing. The scope lives until onDestroy, where the presenter is told first and the scope
 * is closed last.
 */
package com.velvaren.empikapp.view.audiobook.carmode

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.connectionquality.ConnectionQuality
import com.velvaren.empikapp.connectionquality.ConnectionQualityConverter
import com.velvaren.empikapp.databinding.FCarmodeDialogBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.ui.audiobook.data.CarModeInitialStateModel
import com.velvaren.empikapp.view.audiobook.AudioBookPlayerView
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * Full-screen player with large buttons for use while driving: play/pause and skip backward or
 * forward by the skip settings.
 */
class CarModePlayerDialog : DialogFragment(), CarModePlayerDialogView, KoinScopeComponent {

    /**
     * Created on first use, through the presenter lookup or a Koin call, and closed only in
     * onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }

    /**
     * Resolved lazily, so calling setPlayerNavigationListener before the dialog is created already
     * builds the scope and the presenter.
     */
    private val presenter: CarModePlayerDialogPresenter by lazy { scope.get() }

    private var viewBinding: FCarmodeDialogBinding? = null
    private var onDismissAction: (() -> Unit)? = null
    /**
     * Kept so that a listener set before the view exists can be handed to the presenter again in
     * onViewCreated.
     */
    private var playerNavigationListener: AudioBookPlayerView.PlayerNavigationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FCarmodeDialogBinding.inflate(inflater, container, false)
        viewBinding = binding
        // Close, rewind and arrow are nullable in the binding, so a layout without one of them
        // simply gets no handler for it; play/pause is non-null and always gets one.
        binding.imageClose?.setOnClickAntiSpam { presenter.dismissView() }
        binding.playPauseIcon.setOnClickAntiSpam { presenter.onPlayPauseClicked() }
        binding.imageRewind?.setOnClickAntiSpam { presenter.onPreviousClicked() }
        binding.imageArrow?.setOnClickAntiSpam { presenter.onNextClicked() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
        presenter.setPlayerNavigationListener(playerNavigationListener)
        // Attach runs first so the presenter can already update the view while it applies the
        // state; the state is null when the arguments hold nothing under INITIAL_STATE.
        presenter.applyInitialState(arguments?.getParcelable(INITIAL_STATE))
    }

    override fun onDestroyView() {
        presenter.detach()
        viewBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
        closeScope()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }

    fun setOnDismissAction(action: () -> Unit) {
        onDismissAction = action
    }

    fun setPlayerNavigationListener(listener: AudioBookPlayerView.PlayerNavigationListener?) {
        playerNavigationListener = listener
        presenter.setPlayerNavigationListener(listener)
    }

    /**
     * Allowing state loss lets the dialog close even after the host has saved its state;
     * onAudioBookChanged relies on this.
     */
    override fun dismiss() = dismissAllowingStateLoss()

    override fun onAudioBookChanged() = dismiss()

    override fun showCover(cover: String, sciCoverId: Int) {
        viewBinding?.draweeCover?.setImageURI(cover)
    }

    override fun showPauseIcon() {
        viewBinding?.playPauseIcon?.showPause()
    }

    override fun showPlayIcon() {
        viewBinding?.playPauseIcon?.showPlay()
    }

    /**
     * False while no view exists.
     */
    override fun isPlaying(): Boolean = viewBinding?.playPauseIcon?.isPlaying == true

    /**
     * Both values go to the bar as Int, so they must share one unit; for example, duration 600000
     * and position 150000 fill a quarter of the bar.
     */
    override fun setProgress(chapterName: String?, duration: Long, position: Long) {
        viewBinding?.textTitle?.text = chapterName
        viewBinding?.progressBar?.max = duration.toInt()
        viewBinding?.progressBar?.progress = position.toInt()
    }

    override fun setSkipButtonTexts(skipBackwards: String, skipForward: String) {
        viewBinding?.textLabelLeft?.text = skipBackwards
        viewBinding?.textLabelRight?.text = skipForward
    }

    override fun showQuality(level: ConnectionQuality) = updateQuality(level)

    override fun updateQuality(level: ConnectionQuality) {
        viewBinding?.connectionBanner?.setBannerMode(ConnectionQualityConverter.convert(level))
    }

    override fun hideBanner() {
        viewBinding?.connectionBanner?.hideBanner()
    }

    companion object {
        private const val INITIAL_STATE = "INITIAL_STATE"

        fun newInstance(initialState: CarModeInitialStateModel) = CarModePlayerDialog().apply {
            arguments = Bundle().apply { putParcelable(INITIAL_STATE, initialState) }
        }
    }
}
