/*
 * Contract for a banner that shows, updates or hides a connection quality level.
 */
package com.velvaren.empikapp.view

import com.velvaren.empikapp.connectionquality.ConnectionQuality

interface ConnectionQualityBannerView {
    fun showQuality(level: ConnectionQuality)
    fun hideBanner()
    fun updateQuality(level: ConnectionQuality)
}
