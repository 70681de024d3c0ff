/*
 * Holds chapter metadata and its stream and file sources, and resolves the sources to Uris. A
 * getter throws IllegalStateException when a source it needs is null.
 */
package com.velvaren.empikapp.player.manager

import android.net.Uri
import androidx.core.net.toUri
import java.io.File

data class MediaSourceData(
    val bookTitle: String,
    val author: String,
    val chapterTitle: String,
    val bookCoverUrl: String,
    var chapterStreamUrl: String? = null,
    var chapterFilePath: String? = null
) {

    /**
     * Reads only the stream URL and ignores any file path.
     */
    val chapterStreamUri: Uri
        get() = (chapterStreamUrl ?: throw IllegalStateException("You have to set network source")).toUri()

    /** Local file takes precedence over the network source */
    val playableUri: Uri
        get() = chapterFilePath?.let { Uri.fromFile(File(it)) }
            ?: (chapterStreamUrl ?: throw IllegalStateException("You have to set at least one source")).toUri()
}
