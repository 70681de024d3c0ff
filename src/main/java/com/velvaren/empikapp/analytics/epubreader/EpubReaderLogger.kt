package com.velvaren.empikapp.analytics.epubreader

import android.content.Context
import com.velvaren.empikapp.analytics.AnalyticsHelper

/**
 * Reports what the EPUB parser found missing in a book, with the installed app version.
 */
class EpubReaderLogger(
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
) {
    /**
     * Read once, on first use. It stays null when the package info lookup throws, and null is then
     * what gets sent.
     */
    private val appVersion: String? by lazy {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
    }

    /**
     * All four book fields may be null. They are passed through unchanged.
     */
    fun logValidationEvent(event: ReaderValidationEvent, productId: String?, epubLineId: String?, epubTitle: String?) {
        analyticsHelper.logReaderValidation(event, productId, epubLineId, epubTitle, appVersion)
    }
}
