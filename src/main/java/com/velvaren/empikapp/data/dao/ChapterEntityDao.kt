/*
 * Stores chapter rows per product and user; isSection = 1 marks section rows and 0 marks plain
 * chapters. Inserts use IGNORE, so existing rows stay as they are and updateChapters is the path
 * that changes them. Reads sort by chapterIndex, and the counts give figures on downloaded and
 * offline content.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvaren.empikapp.model.common.ChapterEntity
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.OfflineContentInfo

@Dao
interface ChapterEntityDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveChapter(chapter: ChapterEntity)

    @Update
    fun updateChapters(chapters: List<ChapterEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveChapters(chapters: List<ChapterEntity>)

    @Query("SELECT * FROM chapters " +
            "WHERE productId = :productId " +
            "AND isSection = 0 " +
            "AND userId = :userId " +
            "AND chapterIndex = :chapterIndex " +
            "LIMIT 1")
    /**
     * Only non-section rows are searched; LIMIT 1 returns the first match when several rows share
     * the index.
     */
    fun getChapter(productId: String, chapterIndex: Int, userId: String): ChapterEntity?

    @Query("SELECT * FROM chapters " +
            "WHERE productId = :productId " +
            "AND isSection = 0 " +
            "ORDER BY chapterIndex")
    /**
     * There is no userId condition, so rows of every user for the product are returned.
     */
    fun getChaptersForProduct(productId: String): List<ChapterEntity>

    @Query("SELECT * FROM chapters " +
            "WHERE productId = :productId " +
            "AND isSection = 1 " +
            "AND userId = :userId " +
            "ORDER BY chapterIndex")
    fun getChaptersForSection(productId: String, userId: String): List<ChapterEntity>

    /**
     * Section rows come first (isSection DESC, so 1 sorts before 0), then rows are ordered by
     * sectionChapterIndex and then chapterIndex.
     */
    @Query("SELECT * FROM chapters " +
            "WHERE productId = :productId " +
            "AND userId = :userId " +
            "ORDER BY isSection DESC, sectionChapterIndex, chapterIndex")
    fun getChaptersForUser(productId: String, userId: String): List<ChapterEntity>

    @Query("SELECT count(*) FROM chapters WHERE productId = :productId AND isSection = 0 AND imageUrl LIKE '' AND userId = :userId")
    fun countChapters(productId: String, userId: String): Int

    /**
     * Room fills OfflineContentInfo from the column aliases count and contentSize. Only
     * non-section rows with a non-null filePath that also pass the imageUrl filter shared with
     * countChapters are included.
     */
    @Query("""
        SELECT COUNT(*) as count, SUM(LENGTH(filePath)) as contentSize
        FROM chapters
        WHERE productId = :productId AND isSection = 0 AND imageUrl LIKE '' AND userId = :userId AND filePath IS NOT NULL
    """)
    fun getOfflineContentInfo(productId: String, userId: String): OfflineContentInfo

    @Query("SELECT count(*) FROM chapters WHERE productId = :productId AND isDownloaded = 1 AND userId = :userId")
    fun countDownloadedChapters(productId: String, userId: String): Int

    /**
     * Removes the chapters of every user.
     */
    @Query("DELETE FROM chapters")
    fun deleteAllChapters()

    @Query("SELECT * FROM chapters WHERE id in (:ids) AND userId = :userId")
    fun getChaptersByIds(ids: List<String>, userId: String): List<ChapterEntity>

    companion object
}
