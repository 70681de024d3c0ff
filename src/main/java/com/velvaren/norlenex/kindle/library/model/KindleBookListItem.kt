/*
 * Pairs a KindleBookModel with per-row checked and downloaded flags, both false by default.
 */
package com.velvaren.norlenex.kindle.library.model

import com.velvaren.norlenex.kindle.data.model.KindleBookModel

data class KindleBookListItem(
    val bookModel: KindleBookModel,
    val isChecked: Boolean = false,
    val isDownloaded: Boolean = false
)
