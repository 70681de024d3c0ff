package com.melsavia.empikebookreader.reader.usecase.savecomputationresults

import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.loader.data.EbookDataStoreManager
import io.reactivex.rxjava3.core.Completable

/**
 * Stores the book's pagination, so the next opening with the same style skips computing.
 */
class SaveComputationResultsUseCase internal constructor(
    private val ebookDataStoreManager: EbookDataStoreManager,
) {
    /**
     * Nothing is written until subscribed. An exception thrown by the store arrives as onError.
     */
    fun saveResults(productId: String, results: List<ComputeSectionResult>): Completable =
        Completable.fromAction { ebookDataStoreManager.saveComputationResults(productId, results) }
}
