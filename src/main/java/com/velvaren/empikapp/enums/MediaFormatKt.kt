/*
 * Exposes the known media formats without UNKNOWN; every read builds a new array.
 */
@file:JvmName("MediaFormatKt")

package com.velvaren.empikapp.enums

val VALUES: Array<MediaFormat>
    get() = arrayOf(MediaFormat.AUDIOBOOK, MediaFormat.EBOOK)
