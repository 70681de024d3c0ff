/*
 * Pairs a library page with optional user lists, both built from one UserLibraryDto.
 * fromUserLibraryDto hands book conversion to getLibraryData, which reads only the first module
 * and keeps only books passing isValid. Each kept book is joined with its offline entity, bookmark
 * count and quote count from the given maps. With no module, getLibraryData returns an empty model
 * with count zero. User lists are converted only when the DTO carries them.
 */
package com.velvaren.empikapp.model.library

import com.velvaren.empikapp.extension.toBookModelFromDto
import com.velvaren.empikapp.model.alluserslists.AllUsersListsModel
import com.velvaren.empikapp.model.common.LibraryBookModel
import com.velvaren.empikapp.model.common.OfflineBookEntity
import com.velvaren.empikapp.net.dto.library.UserLibraryDto
import com.velvaren.empikapp.util.defaultString

data class UserLibraryModel(
    val libraryData: LibraryModel,
    val allUserListsData: AllUsersListsModel?
) {
    companion object {
        private fun getLibraryData(
            userLibraryDto: UserLibraryDto,
            offlineBookEntities: Map<String, OfflineBookEntity>,
            bookmarkCounts: Map<String, Int>,
            quotesCounts: Map<String, Int>,
            userId: String
        ): LibraryModel {
            val libraryData = userLibraryDto.libraryData.modules.firstOrNull()?.let { libraryModuleDto ->
                val books = libraryModuleDto.books.filter { it.isValid() }.map { bookDto ->
                    val productId = bookDto.productId ?: defaultString()
                    // A book with no found entity gets a new one keyed by productId for userId,
                    // and only kidsContent == true marks it as kids content. Missing bookmark and
                    // quote counts default to 0.
                    LibraryBookModel(
                        productId = productId,
                        bookModel = bookDto.toBookModelFromDto(),
                        // offline entities are looked up by the raw product id
                        offlineBookEntity = offlineBookEntities[bookDto.productId]
                            ?: OfflineBookEntity(productId, userId, bookDto.kidsContent == true),
                        numberOfBookmarks = bookmarkCounts[bookDto.productId] ?: 0,
                        numberOfQuotes = quotesCounts[bookDto.productId] ?: 0
                    )
                }.toMutableList()
                // totalCount is the module's value, not the size of the filtered list.
                LibraryModel(books = books, totalCount = libraryModuleDto.totalCount)
            } ?: LibraryModel(books = mutableListOf(), totalCount = 0)
            return libraryData
        }

        fun fromUserLibraryDto(
            userLibraryDto: UserLibraryDto,
            offlineBookEntities: Map<String, OfflineBookEntity>,
            bookmarkCounts: Map<String, Int>,
            quotesCounts: Map<String, Int>,
            userId: String
        ): UserLibraryModel {
            val libraryData = getLibraryData(
                userLibraryDto,
                offlineBookEntities,
                bookmarkCounts,
                quotesCounts,
                userId
            )
            // A null userListsData leaves allUserListsData null rather than producing an empty
            // model.
            val allUserListsData = userLibraryDto.userListsData?.let { AllUsersListsModel(it) }
            return UserLibraryModel(
                libraryData,
                allUserListsData
            )
        }
    }
}
