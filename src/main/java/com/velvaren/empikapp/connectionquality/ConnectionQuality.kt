package com.velvaren.empikapp.connectionquality

/**
 * How well the device is connected for streaming an audiobook.
 */
enum class ConnectionQuality {
    /**
     * Only GOOD hides the banner. POOR and NONE both show it.
     */
    GOOD,
    POOR,
    NONE
}
