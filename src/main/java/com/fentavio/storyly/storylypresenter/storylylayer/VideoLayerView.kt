/*
 * Stacks a black poster image, a texture surface for video and a hidden replay overlay in one
 * full-size layer, and loads the poster from the layer's thumbnail once before the first draw. All
 * playback goes through the nullable player field, so play, pause and the seek methods do nothing
 * until a player is assigned. reset releases the player and returns size, position and state to
 * idle. The texture view sizes itself from videoSize when one is set. Owners must assign
 * storylyLayer and the lateinit callbacks before the pre-draw pass or a button click reaches them.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.OneShotPreDrawListener
import com.fentavio.storyly.R
import com.fentavio.storyly.data.LayerElement
import com.fentavio.storyly.data.StorylyVodLayer
import com.fentavio.storyly.data.StoryPage
import com.fentavio.storyly.databinding.ReplayOverlayBinding
import com.fentavio.storyly.exoplayer2.common.video.VideoSize
import com.fentavio.storyly.exoplayer2.core.ExoPlayer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ViewConstructor")
internal class VideoLayerView(
    context: Context,
    val storylyItem: StoryPage,
    val storylyGroupItem: LayerElement
) : BaseLayerView(context) {

    companion object {
        internal const val DEFAULT_INDEX = 0
    }

    /**
     * Each callback is lateinit, so reading one before the owner assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var onBufferStart: () -> Unit
    internal lateinit var onBufferEnd: () -> Unit
    internal lateinit var onCompleted: () -> Unit
    internal lateinit var onTimeUpdated: (current: Long, duration: Long) -> Unit
    internal lateinit var onVideoReady: (index: Int) -> Unit
    internal lateinit var onSessionTimeUpdated: (sessionTime: Long) -> Unit
    internal lateinit var onNextClicked: (finished: Boolean) -> Unit
    internal lateinit var onReplayClicked: () -> Unit
    lateinit var storylyLayer: StorylyVodLayer

    var player: ExoPlayer? = null
    var videoSize: VideoSize? = null
    var playbackPosition: Long = 0
    var state: Int = ExoPlayer.STATE_IDLE

    /**
     * Both handlers post to the main looper and are created on first access; reset touches both,
     * so calling reset creates them if they don't exist yet.
     */
    private val timerHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val timerRunnable: Runnable by lazy {
        VideoTimerRunnable(this)
    }

    private val posterView = ImageView(context).apply {
        this.setBackgroundColor(Color.BLACK)
        this.isEnabled = false
        this.scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private val videoView = VideoTextureView(context).apply {
        this.isEnabled = false
    }
    private val postScreenTimeoutHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val replayOverlay = ReplayOverlayView(context)

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Children are added bottom to top: the poster, then the video surface over it, then the
        // replay overlay above both.
        addView(posterView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            this.gravity = Gravity.CENTER
        })

        addView(videoView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            this.gravity = Gravity.CENTER
        })

        addView(replayOverlay, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            this.gravity = Gravity.CENTER
        })
        // Runs once, just before the first draw, and reads storylyLayer, so that property must
        // already be set by then.
        OneShotPreDrawListener.add(this) {
            // The second thumbnail source type is a path relative to the group's base path
            val thumbnailUrl: String? = when (storylyLayer.thumbnailSource) {
                StorylyVodLayer.ThumbnailSourceType.values()[1] -> storylyGroupItem.basePath +
                        storylyLayer.thumbnailPath
                else -> {
                    storylyLayer.thumbnailUrl
                }
            }
            Glide
                .t(context.applicationContext)
                .v(thumbnailUrl)
                .H0(DrawableTransitionOptions.h(100))
                .x0(posterView)
        }
    }

    override fun onSafeFrame(safeFrame: SafeFrame) {
    }

    override fun play() {
        player?.C(true)
    }

    override fun pause() {
        player?.C(false)
    }

    /**
     * Pending runnables on both handlers are cancelled before the player is released, so nothing
     * queued runs after the player is dropped; stop is called only when m() returns true.
     */
    override fun reset() {
        timerHandler.removeCallbacks(timerRunnable)
        postScreenTimeoutHandler.removeCallbacksAndMessages(null)

        if (player?.m() == true) {
            player?.stop()
        }
        videoSize = null
        player?.release()
        player = null
        playbackPosition = 0
        replayOverlay.visibility = View.GONE
        state = ExoPlayer.STATE_IDLE
        // The poster is made invisible rather than gone, so it keeps its place in layout.
        posterView.visibility = View.INVISIBLE
    }

    override fun seekForward() {
        player?.let {
            // The target is capped at the duration, e.g. position 55_000 and duration 60_000 give
            // min(65_000, 60_000) = 60_000.
            it.F(min(it.currentPosition + 10_000, it.duration))
        }
    }

    override fun seekBackward() {
        player?.let {
            // The target is floored at zero, e.g. position 4_000 gives max(-6_000, 0) = 0.
            it.F(max(it.currentPosition - 10_000, 0L))
        }
    }

    override fun seekToPercent(percent: Int) {
        player?.let {
            // The percent is scaled by 0.01, e.g. duration 80_000 and percent 25 give 80_000 *
            // 0.25 = 20_000; the value is not clamped.
            it.F((it.duration * (percent * 0.01)).toLong())
        }
    }

    internal inner class VideoTextureView(context: Context) : TextureView(context) {

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Without a videoSize, the view measures as a plain TextureView.
            videoSize?.let {
                // Each side is capped by both the measure spec and the enclosing layer's measured
                // size.
                var width = min(
                    MeasureSpec.getSize(widthMeasureSpec),
                    this@VideoLayerView.measuredWidth
                )
                var height = min(
                    MeasureSpec.getSize(heightMeasureSpec),
                    this@VideoLayerView.measuredHeight
                )

                // Keep the smaller side and scale the other one to the video's aspect ratio
                if (width <= height) {
                    // For example, width 1080, height 1920, a 1920 and b 1080 give height = 1080 *
                    // 0.5625 = 607, while the width stays 1080.
                    height = (width * (it.b.toDouble() / it.a)).toInt()
                } else {
                    width = (height * (it.a.toDouble() / it.b)).toInt()
                }

                setMeasuredDimension(width, height)
            } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    internal inner class ReplayOverlayView(context: Context) : RelativeLayout(context) {
        init {
            // The binding is inflated without a parent, then added centred at wrap-content size.
            val replayOverlay = ReplayOverlayBinding.inflate(LayoutInflater.from(context))
            this.visibility = View.GONE
            this.setBackgroundColor(Color.parseColor("#B3000000"))
            this.addView(
                replayOverlay.root,
                LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT).apply {
                    addRule(CENTER_IN_PARENT)
                }
            )

            // Pending timeout messages are cleared and the overlay is hidden before F(0L) and
            // C(true) are called; both calls are skipped when no player is set.
            replayOverlay.replayButton.setOnClickListener {
                onReplayClicked.invoke()
                postScreenTimeoutHandler.removeCallbacksAndMessages(null)
                visibility = View.GONE
                player?.F(0L)
                player?.C(true)
            }

            replayOverlay.nextButton.setOnClickListener {
                // Timeout messages are cancelled first; the overlay itself stays visible, and
                // onNextClicked receives true.
                postScreenTimeoutHandler.removeCallbacksAndMessages(null)
                onNextClicked(true)
            }

            replayOverlay.replayButton.text =  context.resources.getString(R.string.A)
            replayOverlay.nextButton.text =  context.resources.getString(R.string.z)
        }
    }
}
