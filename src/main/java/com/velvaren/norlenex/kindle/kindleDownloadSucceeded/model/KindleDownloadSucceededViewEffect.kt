/*
 * Defines the screen's only one-off effect, which asks the activity to finish.
 */
package com.velvaren.norlenex.kindle.kindleDownloadSucceeded.model

sealed class KindleDownloadSucceededViewEffect {
    data object CloseScreen : KindleDownloadSucceededViewEffect()
}
