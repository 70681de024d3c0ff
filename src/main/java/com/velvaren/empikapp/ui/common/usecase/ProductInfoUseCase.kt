package com.velvaren.empikapp.ui.common.usecase

import com.velvaren.empikapp.ui.library.repository.LibraryRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * Library state of one product (by its library line): whether the user archived it.
 */
class ProductInfoUseCase(private val libraryRepository: LibraryRepository) {
    fun isArchived(lineId: String): Maybe<Boolean> =
        libraryRepository.checkIfArchived(listOf(lineId)).map { ids -> (ids as? List<*>)?.contains(lineId) == true }
}
