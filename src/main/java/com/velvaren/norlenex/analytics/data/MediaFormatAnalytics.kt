/*
 * Lists media formats: audiobook, ebook, or UNKNOWN.
 */
package com.velvaren.norlenex.analytics.data

enum class MediaFormatAnalytics {
    AUDIOBOOK, EBOOK, UNKNOWN
}
