/*
 * Lists the screen's two user actions, both of which close it.
 */
package com.velvaren.norlenex.kindle.kindleDownloadSucceeded.model

sealed class KindleDownloadSucceededIntent {
    data object OnBackButtonClicked : KindleDownloadSucceededIntent()
    data object OnOkButtonClicked : KindleDownloadSucceededIntent()
}
