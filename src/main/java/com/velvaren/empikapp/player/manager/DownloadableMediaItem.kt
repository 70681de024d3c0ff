package com.velvaren.empikapp.player.manager

import com.google.android.exoplayer2.MediaItem

/**
 * Wraps an [com.google.android.exoplayer2.MediaItem] together with its download state
 */
data class DownloadableMediaItem(
    val mediaItem: MediaItem,
    val isDownloaded: Boolean
)
