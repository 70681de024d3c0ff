/*
 * Reads and writes the user's library rows in the books table: single lookups by product, lists
 * filtered by ids, formats, author or a title/author LIKE query, and a recently-read list joined
 * with readerState. Sorted queries take an orderBy string whose values match
 * OrderOfflineBooksBy.query. Each CASE in ORDER BY yields NULL unless its key matches, so only the
 * chosen key decides the order. Writes go through updateBook for existing rows or saveIgnoreBook
 * for new ones.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookEntity

/**
 * Suppresses Java wildcards in the generated signatures, so Room sees the collection parameters as
 * plain List<MediaFormat>.
 */
@Dao
@JvmSuppressWildcards
interface BookDao {
    fun saveBook(book: BookEntity) = updateBook(book)

    /**
     * IGNORE leaves an existing row untouched when the new one conflicts on a key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveIgnoreBook(book: BookEntity)

    @Update
    fun updateBook(book: BookEntity)

    @Query("SELECT * FROM books " +
            "WHERE productId = :productId " +
            "AND userId = :userId " +
            "LIMIT 1")
    fun getBook(productId: String, userId: String): BookEntity?

    @Query("SELECT * FROM books " +
            "WHERE productId = :id " +
            "AND format IN (:formats) " +
            "LIMIT 1")
    /**
     * There is no userId condition here: the first row of any user that matches the id and one of
     * the formats is returned.
     */
    fun getBookByIdAndFormats(id: String, formats: List<MediaFormat>): BookEntity?

    @Query("SELECT * FROM books " +
            "WHERE productId IN (:ids) " +
            "AND userId = :userId")
    fun getBooksByIds(ids: List<String>, userId: String): List<BookEntity>

    @Query("SELECT * FROM books " +
            "WHERE productId IN (:ids) " +
            "AND userId = :userId")
    /**
     * Runs the same query as getBooksByIds.
     */
    fun getBooksByIdsForUser(ids: List<String>, userId: String): List<BookEntity>

    @Query("SELECT * FROM books " +
            "WHERE productId IN (:ids) " +
            "AND format IN (:formats) " +
            "AND userId = :userId")
    fun getFilteredBooks(ids: Set<String>, formats: List<MediaFormat>, userId: String): List<BookEntity>

    /**
     * Example: orderBy = 'author' makes both date CASEs and the title CASE NULL for every row, so
     * rows sort by author ascending; an orderBy that matches none of the four keys leaves the
     * order undefined.
     */
    @Query("SELECT * FROM books " +
            "WHERE format IN (:formats) " +
            "AND userId = :userId " +
            "AND status = :status " +
            "ORDER BY CASE WHEN :orderBy = 'date_desc' THEN new END DESC," +
            " CASE WHEN :orderBy = 'date_asc' THEN new END ASC," +
            " CASE WHEN :orderBy = 'author' THEN author END ASC," +
            " CASE WHEN :orderBy = 'title' THEN title END ASC")
    fun getBooksByFormats(
        userId: String,
        formats: List<MediaFormat>,
        orderBy: String,
        status: String
    ): List<BookEntity>

    /**
     * query is bound as the LIKE pattern unchanged, so a caller wanting substring matches must
     * pass wildcards, e.g. '%tolk%'. A row matches on either its title or its author.
     */
    @Query("SELECT * FROM books " +
            "WHERE userId = :userId " +
            "AND (title LIKE :query OR author LIKE :query) " +
            "AND format IN (:formats) " +
            "ORDER BY CASE WHEN :orderBy = 'date_desc' THEN new END DESC," +
            " CASE WHEN :orderBy = 'date_asc' THEN new END ASC," +
            " CASE WHEN :orderBy = 'author' THEN author END ASC," +
            " CASE WHEN :orderBy = 'title' THEN title END ASC")
    fun getBooksByFormatsAndQuery(
        userId: String,
        formats: List<MediaFormat>,
        orderBy: String,
        query: String
    ): List<BookEntity>

    /**
     * Despite the name, only the user and the formats filter the rows; no status column is
     * compared.
     */
    @Query("SELECT * FROM books " +
            "WHERE userId = :userId " +
            "AND format IN (:formats) " +
            "ORDER BY CASE WHEN :orderBy = 'date_desc' THEN new END DESC," +
            " CASE WHEN :orderBy = 'date_asc' THEN new END ASC," +
            " CASE WHEN :orderBy = 'author' THEN author END ASC," +
            " CASE WHEN :orderBy = 'title' THEN title END ASC")
    fun getBooksByStatus(
        userId: String,
        formats: List<MediaFormat>,
        orderBy: String
    ): List<BookEntity>

    @Query("SELECT * FROM books " +
            "WHERE userId = :userId " +
            "AND author = :author")
    fun getBooksByAuthor(
        userId: String,
        author: String
    ): List<BookEntity>

    @Query("DELETE FROM books " +
            "WHERE userId = :userId " +
            "AND productId = :productId")
    fun deleteBook(productId: String, userId: String)

    /**
     * Boolean arguments bind as 0 or 1, so a true flag makes its OR clause true for every row.
     * Example: a book with pagesCount 300 and actualPageInBook 300 fails the page test, so it
     * appears only when includeCompleted = true.
     */
    @Query("""
        SELECT b.* FROM books b INNER JOIN readerState rs
        ON rs.productId = b.productId AND rs.userId = b.userId
        WHERE b.userId = :userId
        AND (b.title NOT LIKE :freeSampleKey collate nocase OR :includeFreeSamples)
        AND b.format IN (:formats)
        AND (rs.actualPageInBook < b.pagesCount OR :includeCompleted)
        ORDER BY rs.modificationDate DESC LIMIT :limit
    """)
    /**
     * Only books with a readerState row appear, newest modification first. By default titles
     * matching freeSampleKey are dropped unless includeFreeSamples, and books with
     * actualPageInBook at or past pagesCount are dropped unless includeCompleted.
     */
    fun getBooksForRecentlyReadModule(
            limit: Int, userId: String, includeFreeSamples: Boolean = false,
            includeCompleted: Boolean = false,
            freeSampleKey: String = "%free_sample_%",
            formats: List<MediaFormat> = listOf(MediaFormat.AUDIOBOOK, MediaFormat.EBOOK)
    ): List<BookEntity>

    @Query("SELECT COUNT(*) FROM books WHERE productId = :productId AND userId = :userId")
    fun countBooks(productId: String, userId: String): Int
}
