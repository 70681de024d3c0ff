package com.velvaren.pdfreader.data.welcomescreenstoremanager

/**
 * Whether the PDF reader still shows its welcome tips.
 */
interface IShowWelcomeScreenStoreManager {
    fun save(showWelcomeScreen: Boolean)
    /**
     * True while the tips should still be shown.
     */
    fun shouldShow(): Boolean
}
