/*
 * Carries what is loaded for one ebook: the stored book if there is one, its computed sections,
 * and its download state.
 */
package com.melsavia.empikebookreader.loader.data

import com.velvaren.empikapp.model.common.BookModel
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult

internal data class EbookData(
    val bookModel: BookModel?,
    val computationResults: List<ComputeSectionResult>? = null,
    val isFileDownloaded: Boolean
)
