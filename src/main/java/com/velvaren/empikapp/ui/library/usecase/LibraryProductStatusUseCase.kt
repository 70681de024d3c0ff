package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.net.dto.library.LibraryProductStatusRequestDto
import com.velvaren.empikapp.ui.library.repository.LibraryRepository
import io.reactivex.rxjava3.core.Completable

/**
 * Changes the archived or finished state of library lines on the backend.
 */
class LibraryProductStatusUseCase(private val libraryRepository: LibraryRepository) {

    /**
     * With only a lineId the line is marked as not finished, as when a book starts again.
     */
    fun updateStatus(lineId: String, archived: Boolean? = null, completed: Boolean? = false): Completable =
        libraryRepository.editLibraryProduct(LibraryProductStatusRequestDto(lineId, archived, completed)).ignoreElement()

    /**
     * Every line gets the same archived and completed values; an empty list yields a request with
     * no entries. The response is dropped, so only success or error reaches the caller.
     */
    fun updateStatuses(lineIds: List<String>, archived: Boolean?, completed: Boolean?): Completable =
        libraryRepository.editLibraryProducts(lineIds.map { LibraryProductStatusRequestDto(it, archived, completed) })
            .ignoreElement()
}
