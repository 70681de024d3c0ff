/*
 * Builds Android Intents for home, library, settings, ebook and reader screens, the browser and
 * sharing. It also exposes a request code and a check on whether a given code is handled.
 */
package com.velvaren.empikapp.util.ebookpopups

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.enums.MediaFormat

interface IntentAppBridge {

    fun createHomeIntent(context: Context): Intent

    fun createLibraryIntent(context: Context): Intent

    fun createSettingsIntent(context: Context): Intent

    val requestCode: Int

    fun isRequestCodeHandled(requestCode: Int): Boolean
    fun createEbookIntent(
        context: Context,
        productId: String,
        mimeType: MediaFormat,
        title: String,
        cover: String,
        isSample: Boolean,
        isInAnySubscription: Boolean,
        isCurrentSubscription: Boolean
    ): Intent

    /**
     * Same parameters in the same order as createEbookIntent; only the method name tells them
     * apart.
     */
    fun createReaderIntent(
        context: Context,
        productId: String,
        mimeType: MediaFormat,
        title: String,
        cover: String,
        isSample: Boolean,
        isInAnySubscription: Boolean,
        isCurrentSubscription: Boolean
    ): Intent

    fun createBrowserIntent(context: Context, url: String): Intent

    fun createShareIntent(context: Context, title: String, message: String): Intent
}
