/*
 * Declares storage for an ebook's computed sections: saving and deleting them per product, and
 * loading book data with or without those sections.
 */
package com.melsavia.empikebookreader.loader.data

import com.melsavia.empikebookreader.computation.model.ComputeSectionResult

internal interface EbookDataStoreManager {
    fun saveComputationResults(productId: String, computationResults: List<ComputeSectionResult>)
    fun deleteComputationResults(productId: String)
    fun getEbookData(productId: String): EbookData? //todo resolve if not nullable
    fun getBookData(productId: String): EbookData
}
