/*
 * Converts audiobook, ebook and PDF reading positions to and from one shared JSON progress string.
 * Audiobook positions use fileNumber and currentTime, page positions use the chapter fields, and
 * the other side stays at -1. Each toProgressString overload builds a model from a local entity
 * and serialises it, returning an empty string if serialisation gives null. The parsing methods
 * rebuild the matching entity, and the validity checks decide which local positions count as real
 * progress.
 */
package com.velvaren.empikapp.model.common

import com.velvaren.empikapp.extension.logException
import com.velvaren.empikapp.util.JsonUtils
import com.velvaren.empikapp.util.StringUtils
import com.velvaren.pdfreader.data.progress.model.PdfReaderProgressModel

/**
 * The -1 and empty defaults mark a field as unused by this kind of progress.
 */
data class ProgressSyncModel(
    val totalPagesInChapter: Int = -1,
    val currentPageInChapter: Int = -1,
    val chapterHref: String = "",
    val fileNumber: Int = -1,
    val currentTime: Long = -1L
) {

    companion object {
        private const val PDF_CHAPTER_HREF = "pdf"
        /**
         * The JSON holds currentTime in seconds, while audiobookCurrentChapterProgress is in
         * milliseconds. For example, 125 s reads back as 125000 ms, and 125999 ms is written as
         * 125 s because Long division truncates.
         */
        private const val MS_IN_SECOND = 1000
        private const val EBOOK_CURRENT_TIME = -1L
        private const val EBOOK_FILE_NUMBER = -1

        /**
         * Thresholds in milliseconds: chapter number 0 needs 30000, and every other chapter needs
         * 3000.
         */
        private const val VALID_PROGRESS_MIN_TIME_MS = 3000
        private const val VALID_PROGRESS_FOR_FIRST_CHAPTER_MIN_TIME_MS = 30000

        @JvmStatic
        fun fromProgressString(
            productId: String,
            progressString: String,
            oldLibraryInformationEntity: LibraryInformationEntity?,
            userId: String
        ): LibraryInformationEntity {
            // Reusing the existing entity keeps fields the string does not carry. A new entity is
            // built only when none exists.
            val libraryInformationEntity =
                oldLibraryInformationEntity ?: LibraryInformationEntity(productId, userId)
            // If parsing yields null, the entity comes back unchanged.
            return JsonUtils.fromJsonOrNull(progressString, ProgressSyncModel::class.java)?.let {
                // Ebook and PDF strings carry -1 in both audiobook fields, so they fail this
                // check, are logged, and leave the entity unchanged.
                if (it.currentTime >= 0 && it.fileNumber >= 0) {
                    libraryInformationEntity.audiobookCurrentChapterNumber = it.fileNumber
                    libraryInformationEntity.audiobookCurrentChapterProgress =
                        it.currentTime * MS_IN_SECOND
                } else {
                    IncorrectSyncInfoException(progressString).logException()
                }
                libraryInformationEntity
            } ?: libraryInformationEntity
        }

        @JvmStatic
        fun toProgressString(libraryInformationEntity: LibraryInformationEntity): String {
            val progressModel = ProgressSyncModel(
                fileNumber = libraryInformationEntity.audiobookCurrentChapterNumber,
                currentTime = libraryInformationEntity.audiobookCurrentChapterProgress / MS_IN_SECOND,
                totalPagesInChapter = EBOOK_FILE_NUMBER,
                currentPageInChapter = EBOOK_FILE_NUMBER,
                chapterHref = ""
            )
            return JsonUtils.toJson(progressModel) ?: ""
        }

        @JvmStatic
        fun toProgressString(readerStateEntity: ReaderStateEntity): String {
            val progressModel = ProgressSyncModel(
                fileNumber = EBOOK_FILE_NUMBER,
                currentTime = EBOOK_CURRENT_TIME,
                totalPagesInChapter = readerStateEntity.totalPagesInChapter,
                currentPageInChapter = readerStateEntity.actualPageInChapter,
                chapterHref = readerStateEntity.href
            )
            return JsonUtils.toJson(progressModel) ?: ""
        }

        fun toProgressString(entity: PdfReaderProgressModel): String {
            val progressModel = ProgressSyncModel(
                fileNumber = EBOOK_FILE_NUMBER,
                currentTime = EBOOK_CURRENT_TIME,
                totalPagesInChapter = entity.totalPages,
                currentPageInChapter = entity.currentPage,
                chapterHref = PDF_CHAPTER_HREF
            )
            return JsonUtils.toJson(progressModel) ?: ""
        }

        fun isEbookProgressValid(entity: ReaderStateEntity): Boolean {
            // Page 0 of a chapter counts as valid here, while the PDF check requires a current
            // page above 0.
            return entity.totalPagesInChapter > 0
                    && entity.actualPageInChapter > -1
                    && StringUtils.isNotEmpty(entity.href)
        }

        fun isPdfEbookProgressValid(entity: PdfReaderProgressModel): Boolean {
            return entity.currentPage > 0
                    && entity.totalPages > 0
        }

        fun isAudiobookProgressValid(
            currentAudiobookChapterNumber: Int,
            currentAudiobookChapterProgress: Long
        ): Boolean {
            // For example, 20000 ms is not enough in chapter 0 but is valid in chapter 1.
            return if (currentAudiobookChapterNumber == 0) {
                currentAudiobookChapterProgress >= VALID_PROGRESS_FOR_FIRST_CHAPTER_MIN_TIME_MS
            } else {
                currentAudiobookChapterProgress >= VALID_PROGRESS_MIN_TIME_MS
            }
        }

        @JvmStatic
        fun fromProgressString(
            productId: String,
            progressString: String,
            oldreaderStateEntity: ReaderStateEntity,
            userId: String
        ): ReaderStateEntity {

            val progressModel =
                JsonUtils.fromJson(progressString, ProgressSyncModel::class.java)

            // The state is copied from the old entity for this user, then only the position fields
            // and the style flag are overwritten.
            val readerStateEntity = ReaderStateEntity.from(
                oldreaderStateEntity,
                userId
            )

            readerStateEntity.productId = productId
            readerStateEntity.href = progressModel.chapterHref
            readerStateEntity.actualPageInChapter = progressModel.currentPageInChapter
            readerStateEntity.totalPagesInChapter = progressModel.totalPagesInChapter
            readerStateEntity.defaultStyleOverridden = oldreaderStateEntity.defaultStyleOverridden
            // Float division gives the position within the chapter; page 5 of 20 gives 0.25.
            readerStateEntity.progressPercent =
                progressModel.currentPageInChapter.toFloat() / progressModel.totalPagesInChapter

            return readerStateEntity
        }

        fun progressStringToPdfProgress(
            bookId: String,
            userId: String,
            progressString: String
        ): PdfReaderProgressModel {
            val progressModel =
                JsonUtils.fromJson(progressString, ProgressSyncModel::class.java)

            // Only the page fields are read; the arguments are bookId, userId, current page and
            // total pages, in that order.
            return PdfReaderProgressModel(
                bookId,
                userId,
                progressModel.currentPageInChapter,
                progressModel.totalPagesInChapter
            )
        }
    }
}
