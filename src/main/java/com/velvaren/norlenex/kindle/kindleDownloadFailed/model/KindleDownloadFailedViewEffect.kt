/*
 * Lists the two one-shot actions the view model asks the screen to perform.
 */
package com.velvaren.norlenex.kindle.kindleDownloadFailed.model

sealed class KindleDownloadFailedViewEffect {
    data object CloseScreen : KindleDownloadFailedViewEffect()
    data object GoToContact : KindleDownloadFailedViewEffect()
}
