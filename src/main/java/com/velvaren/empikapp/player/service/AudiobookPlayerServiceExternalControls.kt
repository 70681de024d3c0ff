/*
 * Declares what bound clients can call on the audiobook player service once they have it from
 * AudiobookPlayerServiceBinder.getService. It covers reading the loaded book, chapter, position,
 * playback speed and bookmarks; seeking by position or by chapter; play, pause, stop,
 * fast-forward, rewind and skips; the sleep timer and release. Several getters return nullable
 * types, so callers must handle a missing book, chapter or manager.
 */
package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.player.manager.AudiobookPlayerManager

interface AudiobookPlayerServiceExternalControls {
    fun getAudioBook(): AudioBook

    /**
     * Nullable counterpart of getAudioBook.
     */
    fun getCurrentAudioBook(): AudioBook?

    fun setPlaylist(playlist: List<AudioBook>)

    fun isSnoozed(): Boolean?

    fun isPlaying(): Boolean?

    fun seekTo(
        newPositionMs: Long,
        fromOutside: Boolean,
        clearPlaylist: Boolean
    )

    fun addBookmark(bookmark: BookmarkModel)

    fun getBookmarks(): List<BookmarkModel>

    fun seekToChapter(
        chapterIndex: Int,
        startFromOffsetMs: Long,
        clearPlaylist: Boolean
    )

    fun getPlaybackSpeed(): AudioBookPlaybackSpeed

    fun getCurrentChapter(): ChapterModel?

    fun fastForward()

    fun rewind()

    fun skipForward()

    fun skipBackward()

    fun startSnooze(snoozeData: SnoozeData)

    fun cancelSleepTimer()

    fun play()

    fun pause()

    fun stop()

    fun getPosition(): Long

    fun release()

    fun getPlayerManager(): AudiobookPlayerManager?

}
