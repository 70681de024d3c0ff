/*
 * Lists the download-related actions for the product details screen. There are three idle commands
 * and matching Loading states, and each Loading state holds a title string resource, with 0 as its
 * default.
 */
package com.velvaren.empikapp.ui.product.data

import androidx.annotation.StringRes
import com.velvaren.empikapp.R

sealed class ProductDetailsDownloadAction {
    sealed class Loading(
        @StringRes val titleRes: Int = 0,
    ) : ProductDetailsDownloadAction() {
        data object Restoring : Loading(R.string.b7)

        data object Downloading : Loading(R.string.O6)
        /**
         * Passes titleRes 0, the same as the Loading default, and carries two counts instead.
         */
        data class DownloadingChapters(val downloading: Int, val downloadSize: Int) : Loading(0)

        data object DeletingBook : Loading(R.string.G6)
    }

    data object RestoreBook : ProductDetailsDownloadAction()

    data object DownloadBook : ProductDetailsDownloadAction()

    data object DeleteBook : ProductDetailsDownloadAction()
}
