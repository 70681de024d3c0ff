package com.velvaren.empikapp.view.filter.library

import com.velvaren.empikapp.enums.MediaFormat

/**
 * Only AUDIOBOOKS and EBOOKS map to formats; other options are ignored, so an empty set or one
 * with only FINISHED/OFFLINE/ARCHIVED gives an empty list.
 */
fun Set<LibraryFilterOption>.toMediaFormats(): List<MediaFormat> {
    val result = mutableListOf<MediaFormat>()
    if (contains(LibraryFilterOption.AUDIOBOOKS)) result.add(MediaFormat.AUDIOBOOK)
    if (contains(LibraryFilterOption.EBOOKS)) result.add(MediaFormat.EBOOK)
    return result
}
