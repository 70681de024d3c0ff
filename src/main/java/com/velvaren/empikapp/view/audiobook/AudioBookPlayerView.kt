/*
 * A compound audiobook player control that inflates its layout into itself. It passes user taps
 * and seek-bar gestures to an optional PlayerNavigationListener, and it gives the owner setters
 * for playback state: progress, chapter title, snooze, speed, bookmark and the play/pause icon.
 * The click and seek handlers are installed in onFinishInflate, and the seek bar starts disabled
 * until enableSeekBar is called. The speed text is held in speedLabel, so showing the secondary
 * controls again can restore it, and changeSpeedEnabled decides whether the speed control ends up
 * usable. Every callback uses a safe call, so taps do nothing while no listener is set.
 */
package com.velvaren.empikapp.view.audiobook

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VAudioBookPlayerBinding
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.makeVisible
import com.velvaren.empikapp.extension.makeInvisible
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.fadeIn
import com.velvaren.empikapp.extension.fadeOut
import com.velvaren.norlenex.design.views.utils.applyKidsModeButtonStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeHighlightedTextStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeIconStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeSkipLabelStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import org.koin.core.component.KoinComponent

class AudioBookPlayerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), KoinComponent {
    /**
     * Receives every tap and seek event; while null, events are dropped silently.
     */
    var playerNavigationListener: PlayerNavigationListener? = null
    /**
     * Holds the last formatted speed text. It stays empty until setAccelerateButtonSpeed runs, and
     * updateSpeedLabel treats blank as "keep the current text".
     */
    private var speedLabel: String = ""
    /**
     * Only updateSpeedLabel reads this flag, so a change takes effect on the next
     * showBookmarkSnoozeSpeed call.
     */
    var changeSpeedEnabled: Boolean = true
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout and root refers to it.
     */
    val viewBinding: VAudioBookPlayerBinding =
        VAudioBookPlayerBinding.inflate(LayoutInflater.from(getContext()), this, true)

    /**
     * A TextView runs a marquee only while it is selected, so the chapter title is selected and
     * forced onto a single line at construction.
     */
    init {
        viewBinding.playerViewChapterTitleView.isSelected = true
        viewBinding.playerViewChapterTitleView.setSingleLine()
    }

    /**
     * Returns a color resource id, not a color value; applyIconState resolves it through
     * ContextCompat.
     */
    private fun resolveTintColor(selected: Boolean): Int {
        return if (selected) R.color.m else R.color.l
    }

    /**
     * Enabled icons take clicks and drop any tint. Disabled ones get an SRC_IN filter, which
     * repaints every opaque pixel in one color; for example, enabled=false with selected=true
     * paints the icon in R.color.m.
     */
    private fun applyIconState(view: ImageView, enabled: Boolean, selected: Boolean) {
        view.isClickable = enabled
        if (enabled) {
            view.clearColorFilter()
        } else {
            view.setColorFilter(ContextCompat.getColor(view.context, resolveTintColor(selected)), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * The selected flag matters only when enabled is false.
     */
    fun setNextChapterEnabled(enabled: Boolean, selected: Boolean) =
        applyIconState(viewBinding.playerViewNextChapterIconView, enabled, selected)

    fun setPreviousChapterEnabled(enabled: Boolean, selected: Boolean) =
        applyIconState(viewBinding.playerViewPreviousChapterIconView, enabled, selected)

    /**
     * When enabled, the icon and header share the R.color.v tint and the countdown fades in, and
     * isAccelerated is ignored. When disabled, the countdown fades out and the header color comes
     * from isAccelerated.
     */
    fun updateSnoozeState(enabled: Boolean, isAccelerated: Boolean) {
        viewBinding.apply {
            if (enabled) {
                playerViewSnoozeIconView.setColorFilter(ContextCompat.getColor(context, R.color.v), PorterDuff.Mode.SRC_IN)
                playerViewSnoozeIconHeader.setTextColor(ContextCompat.getColor(context, R.color.v))
                playerViewSnoozeTimer.fadeIn()
            } else {
                playerViewSnoozeTimer.fadeOut()
                playerViewSnoozeIconView.clearColorFilter()
                playerViewSnoozeIconHeader.setTextColor(
                    ContextCompat.getColor(context, if (isAccelerated) R.color.o else R.color.n),
                )
            }
        }
    }

    /**
     * If speedLabel is blank, the existing text is kept. Disabling hides the control and shows
     * R.string.L9, but speedLabel itself is kept, so re-enabling later restores the formatted
     * speed.
     */
    private fun updateSpeedLabel() {
        viewBinding.playerViewSpeedIconView.apply {
            if (changeSpeedEnabled) {
                show()
                text = speedLabel.ifBlank { text }
                isEnabled = true
            } else {
                hide()
                setText(R.string.L9)
                isEnabled = false
            }
        }
    }

    /**
     * Writes the text immediately and stores it for updateSpeedLabel, whether or not the speed
     * control is currently shown.
     */
    fun setAccelerateButtonSpeed(speed: AudioBookPlaybackSpeed) {
        viewBinding.playerViewSpeedIconView.apply {
            speedLabel = this@AudioBookPlayerView.resources.getString(R.string.r6, speed.toDisplayString())
            text = speedLabel
        }
    }

    /**
     * No bookmark state is stored here; the caller decides which of the two drawables applies.
     */
    fun setBookmarkIconInactive() {
        viewBinding.playerViewBookmarkIconView.setImageResource(R.drawable.C)
    }

    fun setBookmarkIconActive() {
        viewBinding.playerViewBookmarkIconView.setImageResource(R.drawable.S)
    }

    /**
     * Shown exactly as passed; any time formatting is done by the caller.
     */
    fun setSnoozeTimeCounter(time: String) {
        viewBinding.playerViewSnoozeTimer.text = time
    }

    /**
     * Hides the icon and header views only; the separate button views that receive the clicks are
     * not changed by this call.
     */
    fun hideBookmarkSnoozeSpeed() {
        viewBinding.apply {
            playerViewBookmarkIconView.hide()
            playerViewBookmarkIconHeader.hide()
            playerViewSnoozeIconView.hide()
            playerViewSnoozeIconHeader.hide()
            playerViewSpeedIconView.hide()
            playerViewSpeedIconHeader.hide()
        }
    }

    fun setChapterTitle(chapterTitle: String) {
        viewBinding.playerViewChapterTitleView.text = chapterTitle
    }

    /**
     * Max is assigned before progress so the new progress is not clamped against the old max. For
     * example, max 3600, progress 120 and buffered 900 set the thumb at 1/30. toInt keeps only the
     * low 32 bits, so the values must stay below Int.MAX_VALUE.
     */
    fun updatePlaybackProgress(
        timeFromStart: String,
        timeToEnd: String,
        progress: Long,
        maxValue: Long,
        bufferedProgress: Long
    ) {
        viewBinding.apply {
            playerViewTimeFromStartView.text = timeFromStart
            playerViewTimeToEndView.text = timeToEnd
            seekBar.max = maxValue.toInt()
            seekBar.progress = progress.toInt()
            seekBar.secondaryProgress = bufferedProgress.toInt()
        }
    }

    /**
     * The generic text and icon styles go to direct children of root only, and nested views are
     * skipped. The styles for named views come afterwards, so they override the generic pass.
     */
    fun prepareKidsMode() {
        viewBinding.apply {
            root.children.filterIsInstance<TextView>().forEach { it.applyKidsModeTextStyle() }
            root.children.filterIsInstance<ImageView>().forEach { it.applyKidsModeIconStyle() }
            playerViewChapterTitleView.applyKidsModeHighlightedTextStyle()
            playerViewPreviousChapterIconView.applyKidsModeButtonStyle()
            playerViewBackwardTextView.applyKidsModeSkipLabelStyle()
            playerViewBackwardTextView.apply {
                setBackgroundResource(R.drawable.n1)
            }
            playerViewSkipForwardTextView.applyKidsModeSkipLabelStyle()
            playerViewSkipForwardTextView.apply {
                setBackgroundResource(R.drawable.p1)
            }
            playerViewNextChapterIconView.applyKidsModeButtonStyle()
            playerViewPlayPauseIconView.applyKidsModeButtonStyle()
            playerViewSnoozeTimer.applyKidsModeHighlightedTextStyle()
        }
    }

    /**
     * initSeekBarListener leaves the seek bar disabled, and this is the only method here that
     * turns it back on.
     */
    fun enableSeekBar() {
        viewBinding.seekBar.isEnabled = true
    }

    /**
     * Covers the snooze, bookmark and queue controls, not speed. Each is switched through
     * makeInvisible, whereas hideBookmarkSnoozeSpeed uses hide.
     */
    fun showSecondaryControlsFaded() {
        viewBinding.apply {
            playerViewSnoozeIconHeader.makeInvisible()
            playerViewSnoozeIconView.makeInvisible()
            playerViewBookmarkIconHeader.makeInvisible()
            playerViewBookmarkIconView.makeInvisible()
            playerViewQueueIconHeader.makeInvisible()
            playerViewQueueIconView.makeInvisible()
        }
    }

    fun restoreSecondaryControls() {
        viewBinding.apply {
            playerViewSnoozeIconHeader.makeVisible()
            playerViewSnoozeIconView.makeVisible()
            playerViewBookmarkIconHeader.makeVisible()
            playerViewBookmarkIconView.makeVisible()
            playerViewQueueIconHeader.makeVisible()
            playerViewQueueIconView.makeVisible()
        }
    }

    /**
     * The speed label is refreshed first so that changeSpeedEnabled applies. Because the speed
     * icon is then shown unconditionally, a false flag leaves it visible but disabled, with
     * R.string.L9 as its text. The binding is returned so callers can keep working on the views.
     */
    fun showBookmarkSnoozeSpeed(): VAudioBookPlayerBinding {
        updateSpeedLabel()
        viewBinding.apply {
            playerViewBookmarkIconView.show()
            playerViewBookmarkIconHeader.show()
            playerViewSnoozeIconView.show()
            playerViewSnoozeIconHeader.show()
            playerViewSpeedIconView.show()
            playerViewSpeedIconHeader.show()
        }
        return viewBinding
    }

    /**
     * Each seek callback forwards the seek bar's progress in the units set by maxValue in
     * updatePlaybackProgress.
     */
    private fun initSeekBarListener() {
        viewBinding.seekBar.apply {
            isEnabled = false
            setOnProgressChangedByUser { progress -> playerNavigationListener?.onSeekChanged(progress) }
            setOnStartTrackingTouch { progress -> playerNavigationListener?.onSeekStarted(progress) }
            setOnStopTrackingTouch { progress -> playerNavigationListener?.onSeekStopped(progress) }
        }
    }

    /**
     * The handlers are installed only after the framework finishes inflation, and after the
     * superclass has handled it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initSeekBarListener()
        setupClickListeners()
    }

    fun showPlayIcon() {
        viewBinding.playerViewPlayPauseIconView.showPlay()
    }

    fun showPauseIcon() {
        viewBinding.playerViewPlayPauseIconView.showPause()
    }

    /**
     * Play/pause and the speed, snooze, bookmark and queue buttons use the anti-spam click
     * handler. Skip, chapter, time and title taps use the plain click action.
     */
    private fun setupClickListeners() {
        viewBinding.apply {
            playerViewPlayPauseIconView.setOnClickAntiSpam { playerNavigationListener?.onPlayPauseClick() }
            playerViewSkipForwardButtonContainer.setOnClickAction { playerNavigationListener?.onSkipForwardClick() }
            playerViewBackwardButtonContainer.setOnClickAction { playerNavigationListener?.onBackwardClick() }
            playerViewPreviousChapterIconView.setOnClickAction { playerNavigationListener?.onPreviousChapterClick() }
            playerViewNextChapterIconView.setOnClickAction { playerNavigationListener?.onNextChapterClick() }
            playerViewTimeToEndView.setOnClickAction { playerNavigationListener?.onTimeToEndClick() }
            playerViewChapterTitleView.setOnClickAction { playerNavigationListener?.onChapterTitleClick() }
            playerViewSpeedButton.setOnClickAntiSpam { playerNavigationListener?.onSpeedClick() }
            playerViewSnoozeButton.setOnClickAntiSpam { playerNavigationListener?.onSnoozeClick() }
            playerViewBookmarkButton.setOnClickAntiSpam { playerNavigationListener?.onBookmarkClick() }
            playerViewQueueButton.setOnClickAntiSpam { playerNavigationListener?.onQueueClick() }
        }
    }

    /**
     * Implemented by the owner to turn user input into playback commands. The three seek callbacks
     * receive seek bar progress values.
     */
    interface PlayerNavigationListener {
        fun onPlayPauseClick()
        fun onSeekChanged(progress: Int)
        fun onSeekStarted(progress: Int)
        fun onSeekStopped(progress: Int)
        fun onSpeedClick()
        fun onSnoozeClick()
        fun onBookmarkClick()
        fun onQueueClick()
        fun onTimeToEndClick()
        fun onChapterTitleClick()
        fun onPreviousChapterClick()
        fun onNextChapterClick()
        fun onSkipForwardClick()
        fun onBackwardClick()
    }

    /**
     * Carries a speed as a Float and a playing flag as a Boolean; nothing in this class calls it.
     */
    interface PlayerPlaybackSpeedListener {
        fun onSpeedChanged(speed: Float)
        fun onPlayingChanged(playing: Boolean)
    }
}
