package com.velvaren.empikapp.model.common

import com.velvaren.empikapp.model.product.ChapterModel

/**
 * An audiobook with its chapters, in playing order; chapter lengths are in milliseconds.
 */
data class AudioBook(
    val bookModel: BookModel,
    val chapters: List<ChapterModel>
) {
    val productId: String
        get() = bookModel.productId

    /**
     * Sum of the chapter lengths, e.g. 60000 + 90000 = 150000 ms. It is recomputed on every read.
     */
    val totalAudiobookTime: Long
        get() = chapters.sumOf { it.chapterLength }

    /**
     * Position from the start of the book of a position inside the chapter with this file number.
     */
    fun getGlobalPosition(chapterProgress: Long, fileNumber: Int): Long =
        chapters.takeWhile { it.fileNumber != fileNumber }.sumOf { it.chapterLength } + chapterProgress
}
