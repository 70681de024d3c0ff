/*
 * Enumerates media formats: audiobook, ebook, and an UNKNOWN constant.
 */
package com.velvaren.empikapp.enums

enum class MediaFormat {
    AUDIOBOOK,
    EBOOK,
    UNKNOWN;
}
