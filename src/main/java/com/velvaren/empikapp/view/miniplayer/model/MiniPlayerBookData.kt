/*
 * Holds what the mini player displays for one book: the model, format, cover, symbolAssetRes and
 * name.
 */
package com.velvaren.empikapp.view.miniplayer.model

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel

data class MiniPlayerBookData(
    val bookModel: BookModel,
    val mediaFormat: MediaFormat?,
    val bookCover: String?,
    val symbolAssetRes: Int,
    val bookName: String?
)
