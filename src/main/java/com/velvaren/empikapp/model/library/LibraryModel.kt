/*
 * Holds library books with their total count and mutable flags for full loading and query
 * narrowing, built from a LibraryDto. Only the first module is read, and its books that pass
 * isValid are joined with offline, bookmark and quote data from the given maps. A DTO with no
 * modules gives an empty list with count zero.
 */
package com.velvaren.empikapp.model.library

import com.velvaren.empikapp.extension.toBookModelFromDto
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.OfflineBookEntity
import com.velvaren.empikapp.net.dto.library.LibraryDto
import com.velvaren.empikapp.util.defaultString

class LibraryModel(
    val books: List<LibraryBookModel>,
    val totalCount: Int,
    var allBooksLoaded: Boolean = false,
    var isNarrowedWithQuery: Boolean = false,
    var searchQuery: String? = null,
){
    fun isBooksListEmpty(): Boolean {
        return books.isEmpty()
    }

    companion object {
        @JvmStatic
        fun fromLibraryDto(
            libraryDto: LibraryDto,
            offlineBookEntities: Map<String, OfflineBookEntity>,
            bookmarkCounts: Map<String, Int>,
            quotesCounts: Map<String, Int>,
            userId: String
        ): LibraryModel {
            val bookModels = libraryDto.modules.firstOrNull()?.let { libraryModuleDto ->
                val books = libraryModuleDto.books.filter { it.isValid() }.map { bookDto ->
                    val productId = bookDto.productId ?: defaultString()
                    // A book without a stored entity gets a new one for userId, and a null
                    // kidsContent counts as false. Bookmark and quote counts use the raw productId
                    // and default to 0.
                    LibraryBookModel(
                        productId = productId,
                        bookModel = bookDto.toBookModelFromDto(),
                        offlineBookEntity = offlineBookEntities[productId]
                            ?: OfflineBookEntity(productId, userId, bookDto.kidsContent == true),
                        numberOfBookmarks = bookmarkCounts[bookDto.productId] ?: 0,
                        numberOfQuotes = quotesCounts[bookDto.productId] ?: 0
                    )
                }.toMutableList()
                // totalCount is the module's own value, so it can differ from the size of the
                // filtered list.
                LibraryModel(books = books, totalCount = libraryModuleDto.totalCount)
            } ?: LibraryModel(books = mutableListOf(), totalCount = 0)
            return bookModels
        }
    }
}
