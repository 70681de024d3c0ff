/*
 * Turns an AudioBook into a chapter playlist on one ExoPlayer and wraps that player's controls for
 * the service and its presenter. load builds chapters, marking each chapter whose offline file
 * exists, and hands one media item per chapter to the lazily built player, whose media source
 * factory sends every data spec through a ResolvingDataSource with AudiobookSourceResolver.
 * audioBook and chapters are the state that load sets and that the seek, duration and resolve
 * functions read, so load has to run before chapter-based seeking does anything. release ends the
 * player, and the manager is not usable afterwards.
 */
package com.velvaren.empikapp.player.manager

import android.content.Context
import android.net.Uri
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.player.VolumeBooster
import com.velvaren.empikapp.player.data.CustomMediaItemConverter
import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.empikapp.ui.account.settings.data.VolumeGain
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.ResolvingDataSource

/**
 * Owns the local ExoPlayer of the service: one media item per chapter, downloaded chapters played
 * from their files, the speed and the volume gain.
 */
class AudiobookPlayerManager(
    private val context: Context,
    private val hasLoudnessEnhancer: Boolean,
    private val dataSourceFactory: DataSource.Factory,
    private val trackSelector: TrackSelector,
    private val playersProvider: PlayersProvider,
    private val playerEventListener: PlayerEventListener,
    private val customMediaItemConverter: CustomMediaItemConverter,
    private val castContextProvider: CastContextProvider,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
    private val audioBookPlayerNotifier: AudioBookPlayerNotifier,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
) {

    /**
     * resolveSourceDataSpec matches the requested URI against every chapter's stream URL; only
     * when a chapter matches and the offline store returns an existing file for that book and the
     * chapter's file number is the spec rewritten to a file URI, and any miss along the chain
     * returns the spec unchanged.
     */
    companion object {
        /**
         * A network chapter that has been downloaded meanwhile is read from its file.
         */
        @JvmStatic
        fun resolveSourceDataSpec(manager: AudiobookPlayerManager, dataSpec: DataSpec): DataSpec =
            manager.chapters.firstOrNull { it.mediaSourceData.chapterStreamUrl == dataSpec.uri.toString() }
                ?.let { manager.offlineProductsStoreManager.findOfflineFile(manager.audioBook?.productId.orEmpty(), it.chapter.fileNumber) }
                ?.takeIf { it.exists() }
                ?.let { dataSpec.withUri(Uri.fromFile(it)) }
                ?: dataSpec
    }

    /**
     * Set only by load.
     */
    var audioBook: AudioBook? = null
        private set

    /**
     * Built by load in the same order as the player's media items, so the player's media item
     * index is also an index into this list.
     */
    var chapters: List<AudiobookChapter> = emptyList()
        private set

    /**
     * Gets the volume gain from setVolumeGain, but it is added to the player as a listener only
     * when hasLoudnessEnhancer is true.
     */
    private val volumeBooster = VolumeBooster { logError("volume booster not supported") }

    /**
     * Built on first use, including through player; the second argument of setAudioAttributes lets
     * ExoPlayer handle audio focus, and setHandleAudioBecomingNoisy makes it pause when audio
     * output becomes noisy, such as when headphones are unplugged.
     */
    private val exoPlayer: ExoPlayer by lazy {
        playersProvider.createExoPlayerBuilder()
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(ResolvingDataSource.Factory(dataSourceFactory, AudiobookSourceResolver(this)))
            )
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()
            .also {
                // release removes playerEventListener again before releasing the player.
                it.addListener(playerEventListener)
                if (hasLoudnessEnhancer) it.addListener(volumeBooster)
            }
    }

    /**
     * The player that the media session, the notification and the service drive.
     */
    val player: CustomForwardingPlayer by lazy { playersProvider.createForwardingPlayer(exoPlayer) }

    /**
     * Cast counts as available whenever the provider returns a cast context.
     */
    fun isCastAvailable(): Boolean = castContextProvider.getCastContext() != null

    /**
     * Replaces the whole playlist and starts at a clamped chapter and position. Example: with 5
     * chapters, chapterIndex 9 and positionMs -300 start chapter 4 at 0 ms; with no chapters the
     * upper bound is raised to 0, so the index becomes 0.
     */
    fun load(audioBook: AudioBook, chapterIndex: Int, positionMs: Long, playWhenReady: Boolean) {
        this.audioBook = audioBook
        chapters = audioBook.chapters.map { chapter ->
            val file = offlineProductsStoreManager.findOfflineFile(audioBook.productId, chapter.fileNumber)?.takeIf { it.exists() }
            val data = MediaSourceData(
                bookTitle = audioBook.bookModel.title.orEmpty(),
                author = audioBook.bookModel.authorsString,
                chapterTitle = chapter.chapterTitle,
                bookCoverUrl = audioBook.bookModel.cover.orEmpty(),
                chapterStreamUrl = chapter.downloadLink,
                chapterFilePath = file?.path
            )
            // isDownloaded reflects whether the file existed at the moment load ran.
            AudiobookChapter(chapter, data, file != null)
        }
        exoPlayer.setMediaItems(
            chapters.map { customMediaItemConverter.buildMediaItem(it.mediaSourceData, false) },
            chapterIndex.coerceIn(0, (chapters.size - 1).coerceAtLeast(0)),
            positionMs.coerceAtLeast(0L)
        )
        // playWhenReady is set before prepare, so when it is true, playback begins as soon as the
        // first chapter is ready.
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.prepare()
        // The loading state is raised only when playback is wanted; the presenter clears it once
        // the player reaches READY or reports an error.
        audioBookPlayerNotifier.setLoading(playWhenReady)
        // A failure to enable the mini player is turned into completion by onErrorComplete and
        // goes no further.
        miniPlayerEnabledUseCase.setEnabled(true).onErrorComplete().subscribe()
    }

    fun play() {
        // After stop or a playback error the player is idle and has to be prepared again before
        // play can start anything.
        if (exoPlayer.playbackState == ExoPlayer.STATE_IDLE) exoPlayer.prepare()
        exoPlayer.play()
    }

    fun pause() = exoPlayer.pause()

    fun stop() = exoPlayer.stop()

    /**
     * Buffering while playWhenReady is set also counts as playing, so a stall is not reported as a
     * pause.
     */
    fun isPlaying(): Boolean = exoPlayer.isPlaying || (exoPlayer.playWhenReady && exoPlayer.playbackState == ExoPlayer.STATE_BUFFERING)

    fun getChapterIndex(): Int = exoPlayer.currentMediaItemIndex

    fun getPosition(): Long = exoPlayer.currentPosition

    fun getBufferedPosition(): Long = exoPlayer.bufferedPosition

    /**
     * Length of the current chapter: the player's once known, the chapter's stated length before.
     */
    fun getDuration(): Long = exoPlayer.duration.takeIf { it != C.TIME_UNSET }
        ?: chapters.getOrNull(getChapterIndex())?.chapter?.chapterLength ?: 0L

    /**
     * A chapter index outside chapters is ignored without any seek; a negative position starts the
     * chapter at 0.
     */
    fun seekTo(chapterIndex: Int, positionMs: Long) {
        if (chapterIndex in chapters.indices) exoPlayer.seekTo(chapterIndex, positionMs.coerceAtLeast(0L))
    }

    /**
     * Moves at most one chapter across a boundary. Example: at 10 000 ms into chapter 3 with
     * deltaMs -30 000, the target is -20 000, so the seek goes to chapter 2 at its stated length
     * minus 20 000 ms. A target beyond the current duration goes to the next chapter at the
     * overshoot; in the first or last chapter the target is clamped to the current chapter.
     */
    fun seekBy(deltaMs: Long) {
        val target = getPosition() + deltaMs
        when {
            target < 0 && getChapterIndex() > 0 -> seekTo(getChapterIndex() - 1, (chapters[getChapterIndex() - 1].chapter.chapterLength + target).coerceAtLeast(0L))
            target > getDuration() && getChapterIndex() < chapters.size - 1 -> seekTo(getChapterIndex() + 1, target - getDuration())
            else -> exoPlayer.seekTo(target.coerceIn(0L, getDuration()))
        }
    }

    /**
     * These increments go to the forwarding player used by the session and the notification;
     * seekBy is given its deltas by the caller.
     */
    fun setSkipIncrements(forwardMs: Long, backMs: Long) = player.setSeekIncrements(forwardMs, backMs)

    /**
     * Only the speed is given, so the pitch keeps its default in PlaybackParameters.
     */
    fun setSpeed(speed: AudioBookPlaybackSpeed) {
        exoPlayer.playbackParameters = PlaybackParameters(speed.speed)
    }

    fun setVolumeGain(volumeGain: VolumeGain?) = volumeBooster.setVolumeGain(volumeGain)

    /**
     * exoPlayer is a lazy val, so after this call the released player would be used again instead
     * of a new one being built.
     */
    fun release() {
        exoPlayer.removeListener(playerEventListener)
        exoPlayer.release()
    }
}
