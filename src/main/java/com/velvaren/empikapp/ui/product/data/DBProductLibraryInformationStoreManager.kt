/*
 * Reads and writes per-user library records for a product through the app database DAOs, and turns
 * a record into a BookProgress. Every lookup and chapter write is keyed by the current session's
 * user id. getCurrentProgressValue first settles on a record, then routes by media format.
 * Audiobook values are divided by a playback speed, while ebook page counts are only widened to
 * Long.
 */
package com.velvaren.empikapp.ui.product.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.ChapterEntity
import com.velvaren.empikapp.model.common.LibraryInformationEntity
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.library.BookProgress
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.player.data.IGlobalAudioBookSpeedManager

class DBProductLibraryInformationStoreManager(
    appDatabase: AppDatabase,
    private val userSession: UserSession,
    private val globalAudioBookSpeedManager: IGlobalAudioBookSpeedManager,
) : IProductLibraryInformationStoreManager {
    companion object {}

    private val libraryInformationDao = appDatabase.libraryInformationDao()

    private val chapterEntityDao = appDatabase.chapterEntityDao()

    private val audioBookSpeedDao = appDatabase.audioBookSpeedDao()

    private fun audiobookProgress(
        libraryInformationEntity: LibraryInformationEntity,
    ): BookProgress {
        // Speed precedence: the global speed wins if one is set, then the speed saved for this
        // product and user, then 1f. For example, no global speed and a saved 1.5 gives 1.5.
        val speed = globalAudioBookSpeedManager.getGlobalSpeed()?.speed ?: audioBookSpeedDao.getAudioBookSpeed(
            libraryInformationEntity.productId,
            userSession.userId
        )?.speed?.speed ?: 1f
        // Both values are scaled by the chosen speed. For example, 3600 at speed 1.5 becomes 2400,
        // 3600 at 1f stays 3600, and -1 stays -1.
        val globalProgress =
            adjustForSpeed(libraryInformationEntity.audiobookGlobalProgress, speed)
        val totalLength = adjustForSpeed(libraryInformationEntity.audiobookLength, speed)
        return BookProgress(
            currentProgress = globalProgress,
            totalLength = totalLength
        )
    }


    // -1 marks a missing value and is passed through unchanged
    private fun adjustForSpeed(value: Long, speed: Float) =
        if (value != -1L) (value / speed).toLong() else -1L

    /**
     * Speed plays no part for ebooks; the stored page numbers are copied as they are.
     */
    private fun ebookProgress(libraryInformationEntity: LibraryInformationEntity): BookProgress {
        return BookProgress(
            currentProgress = libraryInformationEntity.ebookCurrentPage.toLong(),
            totalLength = libraryInformationEntity.ebookTotalPages.toLong(),
        )
    }

    override fun getCurrentProgressValue(
        mediaFormat: MediaFormat,
        productId: String,
        currentLibraryInformation: LibraryInformationEntity?
    ): BookProgress {
        // The caller's record wins, then the stored record for this user, then a new entity built
        // from only productId and user id, so a progress value is always produced.
        val libraryInformation = currentLibraryInformation
            ?: getLibraryInformation(productId)
            ?: LibraryInformationEntity(productId, userSession.userId)
        return when (mediaFormat) {
            MediaFormat.AUDIOBOOK -> {
                audiobookProgress(libraryInformation)
            }

            MediaFormat.EBOOK -> {
                ebookProgress(libraryInformation)
            }

            // An unknown format yields zero progress and zero length without reading any record
            // field.
            MediaFormat.UNKNOWN -> {
                BookProgress(0L, 0L)
            }
        }
    }

    override fun saveChapters(
        libraryInformation: LibraryInformationEntity,
        chapters: List<ChapterModel>,
    ) {
        // Each chapter becomes an entity keyed by the record's productId, the chapter's fileNumber
        // and the session user. An empty list still leads to the library record being saved below.
        chapterEntityDao.saveChapters(chapters.map {
            ChapterEntity(
                productId = libraryInformation.productId,
                fileNumber = it.fileNumber,
                chapterModel = it,
                userId = userSession.userId
            )
        })
        // The library record is written after the chapters, within the same call.
        libraryInformationDao.saveLibraryInformation(libraryInformation)
    }

    override fun updateLibraryInformation(libraryInformation: LibraryInformationEntity) {
        libraryInformationDao.saveLibraryInformation(libraryInformation)
    }

    override fun getLibraryInformation(productId: String): LibraryInformationEntity? {
        // Returns null when nothing is stored for this product and the session user.
        return libraryInformationDao.getLibraryInformation(productId, userSession.userId)
    }

}
