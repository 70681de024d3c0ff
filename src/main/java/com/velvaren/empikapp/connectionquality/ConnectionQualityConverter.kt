package com.velvaren.empikapp.connectionquality

import com.velvaren.norlenex.design.views.BannerMode

/**
 * The banner that a connection quality shows; none for a good connection.
 */
object ConnectionQualityConverter {
    /**
     * Null means no banner, so callers must handle it.
     */
    fun convert(connectionQuality: ConnectionQuality): BannerMode? = when (connectionQuality) {
        ConnectionQuality.GOOD -> null
        ConnectionQuality.POOR -> BannerMode.WEAK_CONNECTION
        ConnectionQuality.NONE -> BannerMode.NO_CONNECTION
    }
}
