/*
 * Holds no data, so the screen has nothing to render.
 */
package com.velvaren.norlenex.kindle.kindleDownloadSucceeded.model

data object KindleDownloadSucceededViewState
