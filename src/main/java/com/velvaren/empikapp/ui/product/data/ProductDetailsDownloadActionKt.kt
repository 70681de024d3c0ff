/*
 * Shared starting value for chapter download progress, with both counts set to 1.
 */
package com.velvaren.empikapp.ui.product.data

val defaultDownloadingChapters = ProductDetailsDownloadAction.Loading.DownloadingChapters(1, 1)
