/*
 * Converts between ExoPlayer MediaItems and Cast MediaQueueItems. buildMediaItem creates a
 * MediaItem and stores a ready-built queue item as its tag, so toMediaQueueItem only has to read
 * that tag back. For the reverse direction, toMediaItem restores the MediaSourceData from the JSON
 * kept in the queue item's custom data and rebuilds the MediaItem with the cast URI. The round
 * trip works only while the same custom-data key is used for writing and reading.
 */
package com.velvaren.empikapp.player.data

import android.net.Uri
import com.velvaren.empikapp.player.manager.MediaSourceData
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.MediaItemConverter
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import org.json.JSONObject

class CustomMediaItemConverter(
    private val gson: Gson
) : MediaItemConverter {
    companion object {}

    /**
     * Builds the Cast-side item: the metadata holds the book title, author, chapter title and
     * cover image, and the MediaInfo is keyed by chapterStreamUri.
     */
    private fun buildQueueItem(data: MediaSourceData): MediaQueueItem {
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
            putString(MediaMetadata.KEY_ALBUM_TITLE, data.bookTitle)
            putString(MediaMetadata.KEY_ALBUM_ARTIST, data.author)
            putString(MediaMetadata.KEY_TITLE, data.chapterTitle)
            addImage(
                WebImage(Uri.parse(data.bookCoverUrl))
            )
        }

        val mediaInfo = MediaInfo.Builder(data.chapterStreamUri.toString())
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("audio/mpeg")
            .setMetadata(movieMetadata)
            .build()

        val queueItemBuilder = MediaQueueItem.Builder(mediaInfo)

        val json = JSONObject()
        // The whole MediaSourceData is serialized here and is what toMediaItem reads back, so this
        // key must match the one used there.
        json.put("media_source_data", gson.toJson(data))
        return queueItemBuilder.setCustomData(json).build()
    }

    /**
     * Converts a [MediaItem] to a [MediaQueueItem].
     *
     * @param mediaItem The [MediaItem] to convert.
     * @return The resultant [MediaQueueItem].
     */
    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem {
        // Expects an item made by buildMediaItem, whose tag is a MediaQueueItem; if the tag is
        // missing or of another type, the cast throws.
        return mediaItem.localConfiguration?.tag as MediaQueueItem
    }

    /**
     * Converts a [MediaQueueItem] to a [MediaItem].
     *
     * @param mediaQueueItem The [MediaQueueItem] to convert.
     * @return The resultant [MediaItem].
     */
    override fun toMediaItem(mediaQueueItem: MediaQueueItem): MediaItem {
        // If the custom data or its key is missing, the placeholder string is given to Gson
        // instead of the stored JSON.
        val data = gson.fromJson(
            mediaQueueItem.customData
                ?.getString("media_source_data") ?: "no_media_source_data",
            MediaSourceData::class.java
        )
        // Items rebuilt from a queue item always use chapterStreamUri, because useCastUri is true.
        return buildMediaItem(data!!, true)
    }

    fun buildMediaItem(mediaSourceData: MediaSourceData, useCastUri: Boolean): MediaItem {
        // true selects chapterStreamUri, the same address placed in the Cast MediaInfo; false
        // selects playableUri.
        val uri = if (useCastUri) mediaSourceData.chapterStreamUri else mediaSourceData.playableUri
        return MediaItem.Builder()
            .setUri(uri)
            .setTag(buildQueueItem(mediaSourceData))
            .setMimeType("audio/mpeg")
            .build()
    }
}
