/*
 * Lists the three button actions that the screen sends to its view model.
 */
package com.velvaren.norlenex.kindle.kindleDownloadFailed.model

sealed class KindleDownloadFailedIntent {
    data object OnBackButtonClicked : KindleDownloadFailedIntent()
    data object OnContactButtonClicked : KindleDownloadFailedIntent()
    data object OnCloseButtonClicked : KindleDownloadFailedIntent()
}
