/*
 * Lists the media formats without UNKNOWN, and maps filter options to formats.
 */
package com.velvaren.empikapp.enums

/**
 * The real formats, without UNKNOWN.
 */
val mediaFormats: Array<MediaFormat>
    get() = VALUES

fun getMediaFormats(): List<MediaFormat> = mediaFormats.asList()

/**
 * Options other than EBOOK and AUDIOBOOK are dropped; for example, EBOOK plus any other option
 * gives just EBOOK.
 */
fun Collection<ProductFilterOption>.toMediaFormats(): List<MediaFormat> = mapNotNull {
    when (it) {
        ProductFilterOption.EBOOK -> MediaFormat.EBOOK
        ProductFilterOption.AUDIOBOOK -> MediaFormat.AUDIOBOOK
        else -> null
    }
}
