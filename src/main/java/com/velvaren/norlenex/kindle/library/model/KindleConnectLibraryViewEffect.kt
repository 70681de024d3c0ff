/*
 * Defines one-off events for the Kindle library screen as a sealed hierarchy, so a when over them
 * can cover every case.
 */
package com.velvaren.norlenex.kindle.library.model

import android.content.Intent
import android.net.Uri

sealed class KindleConnectLibraryViewEffect {
    /**
     * selectedUri is nullable, so the handler must cope with no chosen directory.
     */
    data class ShowSyncKindleDirectoryNotFound(val selectedUri: Uri?) : KindleConnectLibraryViewEffect()
    data object ClearPersistedPathsAndGoToStep1 : KindleConnectLibraryViewEffect()
    data object ShowSyncingDialog : KindleConnectLibraryViewEffect()
    data object ShowSyncSucceeded : KindleConnectLibraryViewEffect()
    data object ShowSyncFailed : KindleConnectLibraryViewEffect()
    data class ShowSendKindleDirectoryNotFound(val selectedUri: Uri?) : KindleConnectLibraryViewEffect()
    data object ShowDownloadingDialog : KindleConnectLibraryViewEffect()
    data object GoToDownloadSucceeded : KindleConnectLibraryViewEffect()
    /**
     * books is a plain list of strings, and nothing here stops it from being empty.
     */
    data class GoToDownloadFailed(val books: List<String>) : KindleConnectLibraryViewEffect()
    data object ScrollToFirstItem : KindleConnectLibraryViewEffect()
    /**
     * Carries an Intent for the handler that closes the screen.
     */
    data class CloseScreen(val intent: Intent) : KindleConnectLibraryViewEffect()
}
