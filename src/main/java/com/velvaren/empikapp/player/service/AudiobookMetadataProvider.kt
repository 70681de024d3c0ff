/*
 * Supplies the media session with metadata and queue descriptions for the chapters of one
 * audiobook. The caller sets the book, an optional cover bitmap and an optional duration override.
 * getMetadata then takes the player's current media item index as a chapter index, and
 * buildDescription does the same with a given window index. With no book set, or with an index
 * past the chapter list, both return an empty build.
 */
package com.velvaren.empikapp.player.service

import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class AudiobookMetadataProvider(
    private val resourceProvider: ResourceProvider
): MediaSessionConnector.MediaMetadataProvider {

    private var audioBook: AudioBook? = null
    private var cover: Bitmap? = null
    /**
     * When non-null, this replaces every chapter's own length as the reported duration.
     */
    private var durationOverride: Long? = null

    override fun getMetadata(player: Player): MediaMetadataCompat {
        val audioBook = this.audioBook
        return if (audioBook != null) {
            // The player's item index is used directly as a position in audioBook.chapters, so
            // both lists must be in the same order.
            val chapterIndex = player.currentMediaItemIndex
            // An index outside the list, e.g. 5 for a three-chapter book, yields empty metadata
            // instead of throwing.
            val chapter = audioBook.chapters.getOrNull(chapterIndex) ?:
            return MediaMetadataCompat.Builder().build()

            // Index 0 of 12 chapters formats the label from 1 and 12.
            val chapterTitle = resourceProvider.buildChapterTitle(chapterIndex, audioBook.chapters.size)
            val builder = MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, chapterTitle)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, chapter.chapterTitle)
                // This second put for the same key wins, so the display title ends up as the
                // numbered label and not the chapter's own title.
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, chapterTitle)
                // The book title fills the artist, subtitle and album keys alike.
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, audioBook.bookModel.title)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, audioBook.bookModel.title)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM, audioBook.bookModel.title)
                putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, audioBook.bookModel.authorsString)
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, audioBook.bookModel.cover)
                putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, audioBook.bookModel.cover)
                putString(MediaMetadataCompat.METADATA_KEY_ART_URI, audioBook.bookModel.cover)
                // With an override of 90000, that value is reported even for a chapter whose
                // chapterLength is 120000.
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                    durationOverride ?: chapter.chapterLength)
                // Zero-based like the player index, while the title text above counts from one.
                putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER,
                    chapterIndex.toLong())
                putLong(
                    MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                    audioBook.chapters.size.toLong()
                )
                // The bitmaps are added only after a cover has been set; the URI keys above are
                // filled either way.
                if (cover != null) {
                    putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, cover)
                    putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover)
                }
            }
            return builder.build()
        } else {
            MediaMetadataCompat.Builder().build()
        }
    }

    /**
     * Builds the queue entry for one chapter: title from the chapter, subtitle from the book, the
     * cover as icon URI, and the download link as both media URI and media ID. A null cover or
     * link leaves that field unset.
     */
    fun buildDescription(windowIndex: Int): MediaDescriptionCompat {
        val audioBook = this.audioBook
        if (audioBook != null) {
            val chapter = audioBook.chapters.getOrNull(windowIndex) ?:
            return MediaDescriptionCompat.Builder()
                .build()

            return MediaDescriptionCompat.Builder()
                .setTitle(chapter.chapterTitle)
                .setSubtitle(audioBook.bookModel.title)
                .setIconUri(
                    audioBook.bookModel.cover
                        ?.let { Uri.parse(it) }
                )
                .setMediaUri(
                    chapter.downloadLink
                        ?.let { Uri.parse(it) }
                )
                .setMediaId(chapter.downloadLink)
                .build()
        }
        return MediaDescriptionCompat.Builder()
            .build()
    }

    /**
     * These setters only store values; they take effect on the next getMetadata or
     * buildDescription call.
     */
    fun setCover(newCover: Bitmap?) {
        cover = newCover
    }

    fun setAudioBook(audioBook: AudioBook?) {
        this.audioBook = audioBook
    }

    fun setDurationOverride(durationOverride: Long?) {
        this.durationOverride = durationOverride
    }
}
