/*
 * Contract for per-product library records: reading progress for a media format, saving chapters
 * together with their record, and reading or overwriting a record.
 */
package com.velvaren.empikapp.ui.product.data

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.LibraryInformationEntity
import com.velvaren.empikapp.model.library.BookProgress
import com.velvaren.empikapp.model.product.ChapterModel

interface IProductLibraryInformationStoreManager {
    /**
     * currentLibraryInformation defaults to null, which leaves the implementation to look the
     * record up itself.
     */
    fun getCurrentProgressValue(mediaFormat: MediaFormat, productId: String, currentLibraryInformation: LibraryInformationEntity? = null): BookProgress
    fun saveChapters(libraryInformation: LibraryInformationEntity, chapters: List<ChapterModel>)
    fun updateLibraryInformation(libraryInformation: LibraryInformationEntity)
    fun getLibraryInformation(productId: String): LibraryInformationEntity?
}
