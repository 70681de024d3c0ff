/*
 * Stores and loads an ebook's computed layout in Room, scoped to the current user's id from
 * UserSession. Saving writes each section and its bookmark-to-XPath rows inside one
 * runInTransaction call. Loading reads the sections, fetches each section's bookmark rows by href,
 * and rebuilds ComputeSectionResult objects that carry them. Both load methods also look up the
 * stored book and ask IsEbookDownloadedUseCase whether the file is downloaded.
 */
package com.melsavia.empikebookreader.loader.data

import android.os.Build

import com.velvaren.empikapp.data.DatabaseTransactionProvider
import com.velvaren.empikapp.data.dao.BookDao
import com.velvaren.empikapp.data.dao.BookmarkToXpathDao
import com.velvaren.empikapp.data.dao.ComputationResultsDao
import com.velvaren.empikapp.data.dao.increaseCursorWindowSize
import com.velvaren.empikapp.data.dao.toComputedSectionList
import com.velvaren.empikapp.extension.toBookModelFromEntity
import com.velvaren.empikapp.extension.toBookmarkTagToXPathModel
import com.velvaren.empikapp.extension.toComputeSectionResult
import com.velvaren.empikapp.model.common.UserSession
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.loader.usecase.IsEbookDownloadedUseCase

import timber.log.Timber

internal class EbookDataStoreManagerImpl(
    private val isEbookDownloadedUseCase: IsEbookDownloadedUseCase,
    private val bookDao: BookDao,
    private val computationResultsDao: ComputationResultsDao,
    private val bookmarkToXpathDao: BookmarkToXpathDao,
    private val databaseTransactionProvider: DatabaseTransactionProvider,
    private val userSession: UserSession
) : EbookDataStoreManager {

    override fun saveComputationResults(
        productId: String,
        computationResults: List<ComputeSectionResult>
    ) {
        // All writes of this call are grouped in one transaction block. For example, 3 sections
        // with 2 tags each write 3 section rows and 6 bookmark rows.
        databaseTransactionProvider.runInTransaction {
            computationResults.forEach { section ->
                computationResultsDao.saveComputedSection(
                    ComputedSectionEntity.create(
                        productId,
                        section,
                        userSession.userId
                    )
                )
                // Bookmark rows are stored under the section's href, which is how getEbookData
                // finds them again.
                section.bookmarkTagToXPathList.map {
                    BookmarkToXpathEntity.create(
                        productId,
                        section.href,
                        it,
                        userSession.userId
                    )
                }.forEach {
                    bookmarkToXpathDao.saveBookmarkToXpath(it)
                }
            }
        }
    }

    /**
     * Removes only computed_section rows for this product and user through computationResultsDao;
     * this method makes no call to bookmarkToXpathDao.
     */
    override fun deleteComputationResults(productId: String) {
        computationResultsDao.deleteComputedSections(productId, userSession.userId)
    }

    /**
     * This is the lighter load: computationResults stays at its null default, so no sections or
     * bookmark rows are read.
     */
    override fun getBookData(
        productId: String
    ): EbookData {
        return EbookData(
            bookDao.getBook(productId, userSession.userId)?.toBookModelFromEntity(),
            isFileDownloaded = isEbookDownloaded(productId)
        )
    }

    override fun getEbookData(productId: String): EbookData {
        // If the normal query throws, the error is logged and the sections are read again through
        // a cursor converted by toComputedSectionList. An exception from that second read is not
        // caught.
        val computedSectionList = try {
            computationResultsDao.getComputedSections(productId, userSession.userId)
        } catch (e: Exception) {
            Timber.w("something went wrong, while opening book from room ${e.message}")
            // increaseCursorWindowSize is called only on versions below Android P (API 28).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                increaseCursorWindowSize()
            }
            computationResultsDao.getComputedSectionsCursor(productId, userSession.userId)
                .toComputedSectionList()
        }

        // Runs one bookmark query per section. toMap keeps the order of computedSectionList, but
        // sections that are equal in every field collapse into one key.
        val bookmarkToXpathMap: Map<ComputedSectionEntity, List<BookmarkToXpathEntity>> =
            computedSectionList.map { Pair(it, bookmarkToXpathDao.getBookmarkToXpaths(productId, it.href, userSession.userId)) }.toMap()
        return EbookData(
            bookDao.getBook(productId, userSession.userId)?.toBookModelFromEntity(),
            bookmarkToXpathMap.mapToSections(),
            isEbookDownloaded(productId)
        )
    }

    /**
     * Converts each section entity back into a ComputeSectionResult carrying its own bookmark
     * tags, in map order.
     */
    private fun Map<ComputedSectionEntity, List<BookmarkToXpathEntity>>.mapToSections():List<ComputeSectionResult>{
        return this.map {
            val bookmarkTagToXPathModelList = it.value.map { it.toBookmarkTagToXPathModel() }
            it.key.toComputeSectionResult(bookmarkTagToXPathModelList)
        }.toList()
    }

    private fun isEbookDownloaded(productId: String) =
        isEbookDownloadedUseCase.execute(productId)
}
