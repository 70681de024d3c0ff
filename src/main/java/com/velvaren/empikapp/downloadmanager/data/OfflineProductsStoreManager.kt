/*
 * Keeps the current user's offline products in two places: files under a per-user directory, and
 * database rows for book data and download state. The file checks, isProductOffline and
 * getOfflineContentInfo, read only the directory and count chapter files against the number
 * setChapterCount wrote. The list and state methods read only the database. Every path and query
 * is scoped by userId, so switching users changes which files and rows are seen.
 */
package com.velvaren.empikapp.downloadmanager.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.enums.DownloadState
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.toBookModelFromEntity
import com.velvaren.empikapp.model.common.BookEntity
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.OfflineBookEntity
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.OfflineContentInfo
import java.io.File
import java.util.Locale

/**
 * Files live in offline/<userId>/<productId>/ under filesDir: book.<ext> for a book, <n>.<ext> for
 * chapter n, and a chapters file with the audiobook's chapter count.
 */
class OfflineProductsStoreManager(
    private val appDatabase: AppDatabase,
    private val userSession: UserSession,
    private val filesDir: File
) : IOfflineProductsStoreManager {

    /**
     * Read from the session on every call rather than cached, so it follows whoever is logged in
     * at that moment.
     */
    private val userId: String get() = userSession.userId.orEmpty()

    private fun productDirectory(productId: String) = File(filesDir, "offline/$userId/$productId")

    /**
     * Reads the file that setChapterCount writes. A missing file, text that is not a whole number,
     * or 0 all give 0, and callers treat that as a single-file book.
     */
    private fun chapterCount(productId: String): Int =
        File(productDirectory(productId), CHAPTERS_FILE).takeIf { it.isFile }?.readText()?.trim()?.toIntOrNull() ?: 0

    /**
     * Builds the path only and creates nothing. For example, fileNumber 3 with extension mp3 gives
     * 3.mp3, and a null fileNumber gives book.mp3.
     */
    override fun getOfflineFile(productId: String, fileNumber: Int?, extension: String) =
        File(productDirectory(productId), "${fileNumber ?: BOOK_FILE}.$extension")

    /**
     * Matches on the name without its extension, so any extension is accepted. A file with no
     * extension, such as the chapters file, never matches, and a missing directory gives null.
     */
    override fun findOfflineFile(productId: String, fileNumber: Int?): File? {
        val name = (fileNumber ?: BOOK_FILE).toString()
        return productDirectory(productId).listFiles()?.firstOrNull { it.nameWithoutExtension == name && it.extension.isNotEmpty() }
    }

    /**
     * Creates the directory first, because writeText needs the parent to exist.
     */
    override fun setChapterCount(productId: String, count: Int) {
        productDirectory(productId).apply { mkdirs() }.resolve(CHAPTERS_FILE).writeText(count.toString())
    }

    /**
     * Counts the files that have an extension and whose base name is a number. book.<ext> and the
     * chapters file drop out, and two files for the same chapter count once in the set.
     */
    override fun getDownloadedChapterNumbers(productId: String): Set<Int> =
        productDirectory(productId).listFiles().orEmpty()
            .filter { it.extension.isNotEmpty() }
            .mapNotNull { it.nameWithoutExtension.toIntOrNull() }
            .toSet()

    /**
     * With a chapter count of 10, chapters 1 to 9 on disk give false and all 10 give true. Without
     * a count, the single book file decides.
     */
    override fun isProductOffline(productId: String): Boolean {
        val chapters = chapterCount(productId)
        return if (chapters > 0) {
            getDownloadedChapterNumbers(productId).size >= chapters
        } else {
            findOfflineFile(productId, null) != null
        }
    }

    override fun getOfflineContentInfo(productId: String, mediaFormat: MediaFormat): RxOptional<OfflineContentInfo> {
        // An audiobook with no stored chapter count gives an empty optional. Any other format
        // gives a total of 1, with either 1 or 0 downloaded.
        val info = if (mediaFormat == MediaFormat.AUDIOBOOK) {
            chapterCount(productId).takeIf { it > 0 }?.let { OfflineContentInfo(getDownloadedChapterNumbers(productId).size, it) }
        } else {
            OfflineContentInfo(if (findOfflineFile(productId, null) != null) 1 else 0, 1)
        }
        return RxOptional(info)
    }

    override fun getOfflineBooks(query: String?, formats: List<MediaFormat>, includePodcasts: Boolean, orderBy: String): List<BookModel> {
        val ids = appDatabase.getOfflineBookEntityDao().getOfflineBooksForUser(userId)
            .filter { it.hasDownloadedContent() }
            .map { it.productId }
        // Query, titles and authors are all lowercased with Locale.ROOT, so matching does not
        // depend on the device language. A null or blank query matches every book.
        val text = query.orEmpty().trim().lowercase(Locale.ROOT)
        // An empty formats list applies no format filter. A null isPodcast counts as not a
        // podcast.
        val books = appDatabase.getBookDao().getBooksByIds(ids, userId)
            .filter { formats.isEmpty() || it.formats.any(formats::contains) }
            .filter { includePodcasts || it.isPodcast != true }
            .filter {
                text.isEmpty() || it.title.orEmpty().lowercase(Locale.ROOT).contains(text) ||
                    it.authors.orEmpty().any { author -> author.lowercase(Locale.ROOT).contains(text) }
            }
        // Any key other than title, author and date_asc sorts newest opened first, and books never
        // opened count as 0, so they come last.
        val sorted = when (orderBy) {
            "title" -> books.sortedBy { it.title.orEmpty().lowercase(Locale.ROOT) }
            "author" -> books.sortedBy { it.authors?.firstOrNull().orEmpty().lowercase(Locale.ROOT) }
            "date_asc" -> books.sortedBy { it.lastOpened ?: 0L }
            else -> books.sortedByDescending { it.lastOpened ?: 0L }
        }
        return sorted.map { it.toBookModelFromEntity() }
    }

    override fun getOpenedBooks(formats: List<MediaFormat>): List<BookModel> =
        appDatabase.getBookDao().getBooksForRecentlyReadModule(RECENTLY_OPENED_LIMIT, userId, formats = formats).map { it.toBookModelFromEntity() }

    override fun getDownloadedBooks(isKidsMode: Boolean): Map<String, OfflineBookEntity> =
        appDatabase.getOfflineBookEntityDao().getOfflineBooksForUser(userId)
            .filter { !isKidsMode || it.kidsContent == true }
            .associateBy { it.productId }

    override fun getOfflineBookEntity(productId: String): OfflineBookEntity? =
        appDatabase.getOfflineBookEntityDao().getOfflineBook(productId, userId)

    override fun saveOfflineBookEntity(bookModel: BookModel, offlineBookEntity: OfflineBookEntity?) {
        // Writes only when an entity is given and none is stored yet, so an existing state is
        // never overwritten here.
        if (offlineBookEntity != null && getOfflineBookEntity(bookModel.productId) == null) {
            appDatabase.getOfflineBookEntityDao().saveOfflineBook(offlineBookEntity)
        }
    }

    override fun setDownloadState(productId: String, state: DownloadState, subscriptionId: Int?) {
        // Creates the row on first use. Its kids flag comes from the stored book and is false if
        // no book was saved.
        val entity = getOfflineBookEntity(productId)
            ?: OfflineBookEntity(productId, userId, getBookModel(productId)?.kidsContent == true)
        entity.state = state
        subscriptionId?.let { entity.subscriptionId = it }
        appDatabase.getOfflineBookEntityDao().saveOfflineBook(entity)
    }

    override fun saveBookModel(bookModel: BookModel) {
        appDatabase.getBookDao().saveBook(BookEntity(bookModel, userId))
    }

    override fun getBookModel(productId: String): BookModel? =
        appDatabase.getBookDao().getBook(productId, userId)?.toBookModelFromEntity()

    /**
     * The stored book of a library line; the DAO looks these up by line id.
     */
    private fun findBookByLine(lineId: String): BookEntity? =
        appDatabase.getBookDao().getBooksByIdsForUser(listOf(lineId), userId).firstOrNull()

    override fun getLastOpened(lineId: String): Long? = findBookByLine(lineId)?.lastOpened

    override fun isCompleted(lineId: String): Boolean? = findBookByLine(lineId)?.completed ?: false

    /**
     * Deletes the files, then the rows. The rows are removed even if file deletion fails, and the
     * result reflects only whether the directory is gone.
     */
    override fun removeProduct(productId: String): Boolean {
        val directory = productDirectory(productId)
        directory.deleteRecursively()
        appDatabase.getOfflineBookEntityDao().deleteOfflineBooks(listOf(productId), userId)
        return !directory.exists()
    }

    companion object {
        private const val BOOK_FILE = "book"
        private const val CHAPTERS_FILE = "chapters"
        private const val RECENTLY_OPENED_LIMIT = 20
    }
}
