/*
 * Restores a library item by sending the repository an edit request for its line with the archived
 * flag set to false.
 */
package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.net.dto.library.LibraryProductStatusRequestDto
import com.velvaren.empikapp.ui.library.repository.LibraryRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * Brings an archived title (by its library line) back to the library.
 */
class RestoreBookUseCase(
    private val libraryRepository: LibraryRepository,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
) {
    /**
     * Callers learn only success or failure; the result's type is left open. No local store and no
     * recently-read list is updated here.
     */
    fun restoreBook(lineId: String): Maybe<*> =
        libraryRepository.editLibraryProduct(LibraryProductStatusRequestDto(lineId, archived = false))
}
