/*
 * Builds the entries and custom playback actions for a car media browser. Folder items are flagged
 * browsable and carry content-style hints, while queue and book models become playable items. The
 * two skip actions run callbacks supplied by the caller whenever the session receives that action.
 */
package com.velvaren.empikapp.player.androidAuto

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

/**
 * Every item built here is flagged browsable, so it acts as a folder whose children are loaded
 * later by its mediaId.
 */
fun buildMediaItem(
    mediaId: String,
    folderName: String,
    playableAsGrid: Boolean = false,
    uri: Uri? = null
): MediaBrowserCompat.MediaItem {
    val description = MediaDescriptionCompat.Builder()
        .setMediaId(mediaId)
        .setTitle(folderName)
        .setIconUri(uri)
        .setExtras(
            Bundle().apply {
                // Browsable children are always hinted as a list (1), whatever playableAsGrid is.
                putInt(
                    "android.media.browse.CONTENT_STYLE_BROWSABLE_HINT",
                    1
                )

                // Playable children show as a grid (2) when playableAsGrid is set, otherwise as a
                // list (1).
                putInt(
                    "android.media.browse.CONTENT_STYLE_PLAYABLE_HINT",
                    if (playableAsGrid) {
                        2
                    } else {
                        1
                    }
                )
            }
        )
        .build()

    return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
}

/**
 * getCustomAction reports the outer action string. onCustomAction ignores its player, action and
 * extras and just runs block, so each provider maps to one callback.
 */
fun createCustomActionProvider(
    action: String, name: String, iconResId: Int, block: () -> Unit
): MediaSessionConnector.CustomActionProvider {

    return object : MediaSessionConnector.CustomActionProvider {
        override fun onCustomAction(
            player: Player, action: String, extras: Bundle?
        ) {
            block()
        }

        override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction {
            return PlaybackStateCompat.CustomAction.Builder(action, name, iconResId).build()
        }
    }
}

/**
 * The backwards provider comes first and the forward provider second, and each uses the same
 * string for its action and its name.
 */
fun createSkipActionProviders(
    skipBackwards: () -> Unit, skipForward: () -> Unit
): Array<MediaSessionConnector.CustomActionProvider> {

    return arrayOf(

        createCustomActionProvider(
            action = "skipbackwards",
            name = "skipbackwards",
            iconResId = R.drawable.m1,
            block = skipBackwards
        ), createCustomActionProvider(
            action = "skipforward",
            name = "skipforward",
            iconResId = R.drawable.o1,
            block = skipForward
        )
    )
}

/**
 * The item is flagged playable and its mediaId is productId, so play requests come back keyed by
 * that id. imageUrl is parsed unchanged into the icon URI.
 */
fun PlayQueueModel.toPlayQueueMediaItem(): MediaBrowserCompat.MediaItem {
    val description = MediaDescriptionCompat.Builder()
        .setMediaId(this.productId)
        .setTitle(this.title)
        .setIconUri(Uri.parse(this.imageUrl))
        .build()

    return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
}

/**
 * Same shape as the queue conversion, but the artwork comes from cover.
 */
fun BookModel.toBookMediaItem(): MediaBrowserCompat.MediaItem {
    val description = MediaDescriptionCompat.Builder()
        .setMediaId(this.productId)
        .setTitle(this.title)
        .setIconUri(Uri.parse(this.cover))
        .build()

    return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
}
