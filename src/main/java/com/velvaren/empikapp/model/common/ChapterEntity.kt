/*
 * Stores one audiobook chapter file per product, chapter number and user in Room, so each user's
 * copy of a chapter is its own row; the secondary constructor turns a chapter from the product
 * model into such a row.
 */
package com.velvaren.empikapp.model.common

import androidx.room.Entity
import androidx.room.Ignore
import com.velvaren.empikapp.enums.DownloadState
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * One audiobook chapter file of a product, with its download state.
 */
@Entity(tableName = "audiobook_chapter", primaryKeys = ["productId", "chapterNumber", "userId"])
data class ChapterEntity(
    val productId: String,
    val chapterNumber: Int,
    override var userId: String,
    val chapterTitle: String,
    val downloadLink: String,
    val chapterLength: Long,
    val fileSize: Long,
    val fileNumber: Int,
    var state: DownloadState,
) : BaseUserEntity() {
    /**
     * Room ignores this constructor; it uses fileNumber as both chapterNumber and fileNumber, and
     * every row it builds starts as NOT_DOWNLOADED whatever state the model holds.
     */
    @Ignore
    constructor(productId: String, fileNumber: Int, chapterModel: ChapterModel, userId: String) : this(
        productId = productId,
        chapterNumber = fileNumber,
        userId = userId,
        chapterTitle = chapterModel.chapterTitle,
        downloadLink = chapterModel.downloadLink,
        chapterLength = chapterModel.chapterLength,
        fileSize = chapterModel.fileSize,
        fileNumber = fileNumber,
        state = DownloadState.NOT_DOWNLOADED,
    )
}
