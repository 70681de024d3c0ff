/*
 * Runs the car-mode audiobook player dialog. applyInitialState fills the view from a
 * CarModeInitialStateModel, loads the skip-button labels, stores audioBookId and then starts
 * listening to player events and connection-quality updates. Player events either refresh the view
 * or show or hide the quality banner, and a chapter change restarts the banner subscription.
 * Play/pause, previous and next clicks log analytics first and then go to the
 * PlayerNavigationListener, so without setPlayerNavigationListener they only log.
 */
package com.velvaren.empikapp.view.audiobook.carmode

import com.velvaren.empikapp.connectionquality.ConnectionQualityBannerManager
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.player.service.PlayerEvent
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.data.CarModeInitialStateModel
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.view.audiobook.AudioBookPlayerView
import com.velvaren.norlenex.analytics.AnalyticsHelper

import io.reactivex.rxjava3.disposables.Disposable

class CarModePlayerDialogPresenter(private val skipButtonsSettingsUseCase: SkipButtonsSettingsUseCase,
                                   rxAndroidTransformer: IRxAndroidTransformer,
                                   private val analyticsHelper: AnalyticsHelper,
                                   private val audioBookPlayerNotifier: AudioBookPlayerNotifier,
                                   private val connectionQualityBannerManager: ConnectionQualityBannerManager
):
    Presenter<CarModePlayerDialogView>(rxAndroidTransformer) {

    private var playerNavigationListener: AudioBookPlayerView.PlayerNavigationListener? = null
    /**
     * Holds the current banner subscription so a restart can dispose it and only one stays live.
     */
    private var connectionQualitySubscription: Disposable? = null

    private var audioBookId: String? = null

    private fun hideConnectionQualityBanner() = view?.hideBanner()

    private fun showConnectionQualityBanner(audioBookId: String?) {
        audioBookId?.let {
            // This runs only when audioBookId is non-null, and updateQuality is called only when
            // shouldShow is true and qualityLevel is non-null.
            subscribe(connectionQualityBannerManager.observeConnectionQuality(it)) { quality ->
                if (quality.shouldShow) {
                    quality.qualityLevel?.let { qualityLevel ->
                        view?.updateQuality(qualityLevel)
                    }
                }
            }
        }
    }

    private fun subscribeForAudioBookChanges() {
        subscribeWithDisposable(audioBookPlayerNotifier.observePlayerEvents()) { event ->
            when (event) {
                is PlayerEvent.AudioBookChanged -> {
                    view?.onAudioBookChanged()
                }
                is PlayerEvent.AudioBookChapterChanged -> {
                    // Each chapter change hides the banner and replaces the old banner
                    // subscription with a new one.
                    subscribeToConnectionQualityBannerUpdates()
                }
                is PlayerEvent.AudioBookPaused -> {
                    hideConnectionQualityBanner()
                }
                is PlayerEvent.AudioBookFinished -> {
                    hideConnectionQualityBanner()
                }
                is PlayerEvent.AudioBookPlaying -> {
                    showConnectionQualityBanner(audioBookId)
                }
                else -> Unit
            }
        }
    }

    private fun subscribeToConnectionQualityBannerUpdates() {
        view?.hideBanner()
        // Dispose first so repeated chapter changes don't pile up banner subscriptions.
        connectionQualitySubscription?.dispose()
        connectionQualitySubscription =
            subscribeWithDisposable(connectionQualityBannerManager.observeConnectionQualityBanner(audioBookId)) {
                if (it.shouldShow) {
                    it.qualityLevel?.let { qualityLevel -> view?.showQuality(qualityLevel) }
                }
            }
    }

    fun dismissView() {
        view?.dismiss()
    }


    fun onPlayPauseClicked() {
        // The analytics event is chosen from the view's state before the toggle, so a playing view
        // logs pause. With no view nothing is logged, but the listener is still called.
        view?.let {
            if (it.isPlaying()) {
                analyticsHelper.logCarModePauseClicked()
            } else {
                analyticsHelper.logCarModePlayClicked()
            }
        }
        playerNavigationListener?.onPlayPauseClick()
    }

    fun onPreviousClicked() {
        analyticsHelper.logCarModeSkipBackwardClicked()
        playerNavigationListener?.onBackwardClick()

    }
    fun onNextClicked() {
        analyticsHelper.logCarModeSkipForwardClicked()
        playerNavigationListener?.onSkipForwardClick()
    }

    fun applyInitialState(carModeInitialState: CarModeInitialStateModel?) {
        // A null model skips all view setup and the id assignment, yet the subscriptions below
        // still start.
        carModeInitialState?.run {
            // For example, duration 600000 and position 150000 format 450000, the remaining time,
            // which is passed as chapterName.
            val chapterName = Formatter.formatDuration(this.duration - this.position)
            this.coverUrl?.let { view?.showCover(it, this.sciCoverId) }
            view?.setProgress(chapterName, this.duration, this.position)

            // A playing state shows the pause icon, and a paused state shows the play icon.
            if (this.isPlaying) {
                view?.showPauseIcon()
            } else {
                view?.showPlayIcon()
            }

            subscribe(skipButtonsSettingsUseCase.getSkipButtonsSettings()) {
                view?.setSkipButtonTexts(it.skipBackwards.toString(), it.skipForward.toString())
            }
            analyticsHelper.logCarModeOpened(this.audioBookId)
            // This must come before subscribeToConnectionQualityBannerUpdates, which reads
            // audioBookId.
            this@CarModePlayerDialogPresenter.audioBookId = this.audioBookId
        }
        subscribeForAudioBookChanges()
        subscribeToConnectionQualityBannerUpdates()
    }

    fun setPlayerNavigationListener(listener: AudioBookPlayerView.PlayerNavigationListener?) {
        playerNavigationListener = listener
    }
}
