package com.velvaren.empikapp.ui.library.usecase

import io.reactivex.rxjava3.core.Maybe

interface IRemoveDownloadedEbookUseCase {

    /**
     * Emits whether the ebook's files were removed.
     */
    fun removeDownloadedEbook(productId: String): Maybe<Boolean>
}

/**
 * For screens that may not remove ebooks: removes nothing.
 */
class NoOpRemoveDownloadedEbookUseCase : IRemoveDownloadedEbookUseCase {
    /**
     * Emits false at once, so callers treat the ebook as not removed.
     */
    override fun removeDownloadedEbook(productId: String): Maybe<Boolean> = Maybe.just(false)
}
