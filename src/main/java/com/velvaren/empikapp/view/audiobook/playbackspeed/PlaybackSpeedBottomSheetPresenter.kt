/*
 * Drives the audiobook playback-speed bottom sheet: it turns seek-bar moves, step buttons and
 * preset picks into one rounded speed, pushes it to the player listener and the view, and saves
 * it. It also loads and saves the per-book skip-silence switch and the save-speed switch. Their
 * state flags swallow the one switch callback that each programmatic view update causes. setBookId
 * and setPlayerSpeedListener should be called before onScreenStarted, since both paths read those
 * fields.
 */
package com.velvaren.empikapp.view.audiobook.playbackspeed

import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.extension.roundFloatToDecimals
import com.velvaren.empikapp.extension.roundToDecimals
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.player.usecase.AudiobookSpeedUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.view.audiobook.AudioBookPlayerView.PlayerPlaybackSpeedListener
import com.velvaren.empikapp.view.audiobook.playbackspeed.usecase.PlaybackSpeedChangeUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class PlaybackSpeedBottomSheetPresenter(
    private val changePlaybackSpeedUseCase: PlaybackSpeedChangeUseCase,
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val analyticsHelper: AnalyticsHelper,
    private val getPlayerSettingsUseCase: GetPlayerSettingsUseCase,
    private val userSession: UserSession,
    private val audiobookSpeedUseCase: AudiobookSpeedUseCase,
) :
    Presenter<PlaybackSpeedBottomSheetView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Read fresh from the use case on every access, so callers always see its current limits.
     */
    val defaultSpeed: Float get() = changePlaybackSpeedUseCase.getDefaultSpeed()
    val minSpeed: Float get() = changePlaybackSpeedUseCase.getMinSpeed()
    val maxSpeed: Float get() = changePlaybackSpeedUseCase.getMaxSpeed()
    val playerSpeedListener: PlayerPlaybackSpeedListener? get() = playbackSpeedListener

    private var playbackSpeedListener: PlayerPlaybackSpeedListener? = null
    private var bookId: String? = null

    // False while the next skip-silence change comes from code, not from the user,
    // and has to be ignored once.
    private var ignoreSkipSilenceChange = true

    private var playbackSpeed: AudioBookPlaybackSpeed = AudioBookPlaybackSpeed.Normal()

    // False while the next save-speed toggle comes from code, not from the user,
    // and has to be ignored once.
    private var ignoreSpeedPersist = true


    fun setPlayerSpeedListener(playerPlaybackSpeedListener: PlayerPlaybackSpeedListener?) {
        playbackSpeedListener = playerPlaybackSpeedListener
    }

    fun setBookId(bookId: String?) {
        this.bookId = bookId
    }

    /**
     * Order matters: each flag is set before the view call, so the switch callback caused by that
     * call finds the flag ready and is dropped. With no book id, or when subscribeTo returns null,
     * the skip-silence switch is shown off.
     */
    fun onScreenStarted() {
        val bookId = this.bookId
        if (bookId == null || subscribeTo(getPlayerSettingsUseCase.getProductDeferred(bookId)) {
                ignoreSkipSilenceChange = !it
                view?.setSkipSilenceActive(it)
            } == null
        ) {
            view?.setSkipSilenceActive(false)
        }
        subscribeTo(audiobookSpeedUseCase.hasGlobalSpeed()) {
            ignoreSpeedPersist = !it
            view?.setGlobalSpeedChecked(it)
        }
        if (bookId == null) view?.disableSpeedControls()
    }

    /**
     * The flag is cleared first, so turning the switch off here is not saved as a user change.
     */
    fun onScreenStopped() {
        ignoreSkipSilenceChange = false
        view?.setSkipSilenceActive(false)
    }

    fun onSkipSilenceChanged(isChecked: Boolean) {
        if (!ignoreSkipSilenceChange) {
            ignoreSkipSilenceChange = true
            return
        }
        // Turning the switch on is saved only when getSettings emits false; a true result or an
        // error shows the error instead. Turning it off is saved straight away.
        if (isChecked) {
            subscribeWithErrorHandler(
                getPlayerSettingsUseCase.getSettings(),
                {
                    if (it) {
                        view?.showSkipSilenceError()
                    } else {
                        saveSkipSilence(isChecked)
                    }
                },
                { view?.showSkipSilenceError() }
            )
        } else {
            saveSkipSilence(skipSilence = false)
        }
    }

    fun onSpeedSelected(playbackSpeed: AudioBookPlaybackSpeed) {
        applySpeed(playbackSpeed.speed, updateView = true)
    }

    fun storeSpeed(playbackSpeed: AudioBookPlaybackSpeed) {
        this.playbackSpeed = playbackSpeed
    }

    /**
     * LATEST keeps only the newest value while the consumer is busy, so a fast drag does not queue
     * stale speeds. The view is not updated because the seek bar is already the source.
     */
    fun subscribeSeekBarProgress(seekBarProgressChangesStream: Observable<Float>) {
        subscribeFlowable(
            seekBarProgressChangesStream
                .toFlowable(BackpressureStrategy.LATEST)
        ) { applySpeed(it, updateView = false) }
    }

    fun onSeekBarTrackingStopped() {
        reportCurrentSpeed()
    }

    /**
     * With no view the current speed falls back to 0f. A speed is applied only if the use case
     * actually changed it, so nothing happens at the limit.
     */
    fun stepSpeedUp() {
        val current = view?.getSeekBarSpeed() ?: 0f
        val next = changePlaybackSpeedUseCase.increaseSpeed(current)
        if (next != current) applySpeed(next, updateView = true)
    }

    fun stepSpeedDown() {
        val current = view?.getSeekBarSpeed() ?: 0f
        val next = changePlaybackSpeedUseCase.decreaseSpeed(current)
        if (next != current) applySpeed(next, updateView = true)
    }

    fun saveSkipSilenceSetting(skipSilence: Boolean) {
        subscribeSilently(getPlayerSettingsUseCase.setStereoDeferred(skipSilence))
    }

    /**
     * The per-book setting is saved and the player told only when a book id is set. Analytics is
     * tracked in every case.
     */
    fun saveSkipSilence(skipSilence: Boolean) {
        bookId?.let {
            subscribeTo(
                getPlayerSettingsUseCase
                    .setProductDeferred(it, skipSilence)
            ) { playerSpeedListener?.onPlayingChanged(skipSilence) }
        }
        analyticsHelper.trackSkipSilenceChanged(skipSilence, userSession.hasAnySubscription())
    }

    /**
     * When checked, the last stored speed is saved; when unchecked, null is passed in its place.
     */
    fun onSaveSpeedToggled(isChecked: Boolean) {
        if (!ignoreSpeedPersist) { ignoreSpeedPersist = true; return }
        subscribeSilently(
            audiobookSpeedUseCase
                .savePlaybackSpeed(bookId, if (isChecked) playbackSpeed else null)
        )
    }

    private fun reportCurrentSpeed() {
        view?.let {
            val roundedSpeed = roundToDecimals(
                it.getSeekBarSpeed(),
                changePlaybackSpeedUseCase.getDecimalPlaces()
            )
            analyticsHelper.trackPlaybackSpeed(roundedSpeed)
        }
    }

    /**
     * Every speed path ends here. The speed is rounded to the use case's decimal places first, and
     * that rounded value is what the player, view, buttons and storage all get. Without a book id,
     * the speed is also saved under a null id.
     */
    private fun applySpeed(speed: Float, updateView: Boolean) {
        val roundedSpeed = roundFloatToDecimals(speed, changePlaybackSpeedUseCase.getDecimalPlaces())
        val playbackSpeed = AudioBookPlaybackSpeed.fromSpeed(roundedSpeed)
        this.playbackSpeed = playbackSpeed
        playbackSpeedListener?.onSpeedChanged(roundedSpeed)

        if (updateView) view?.setSeekBarProgress(roundedSpeed)
        view?.setSpeedLabel(playbackSpeed.toDisplayString())
        view?.setSpeedOption(playbackSpeed)
        updateSpeedButtons(roundedSpeed)
        subscribeSilently(audiobookSpeedUseCase.updateGlobalSpeedIfEnabled(bookId, playbackSpeed))
        if (bookId == null) subscribeSilently(audiobookSpeedUseCase.savePlaybackSpeed(null, playbackSpeed))
    }

    /**
     * Bounds are strict. For example, if minSpeed is 0.5, a speed of 0.5 disables decrease because
     * 0.5 > 0.5 is false, and any speed inside the range enables both buttons.
     */
    fun updateSpeedButtons(speed: Float) =
        view?.run {
            setIncreaseEnabled(speed < maxSpeed)
            setDecreaseEnabled(speed > minSpeed)
        }
}
