package com.velvaren.empikapp.ui.common.usecase

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.util.VelvarenLinks
import io.reactivex.rxjava3.core.Observable

/**
 * The public web link of a product, used when sharing it.
 */
class BranchLinkGenerationUseCase(private val velvarenLinks: VelvarenLinks) {
    /**
     * The link is built locally with no request; e.g. product 42 gives the base URL followed by
     * "/product/42".
     */
    fun generateLink(book: BookModel): Observable<String> =
        Observable.fromCallable { "${velvarenLinks.baseUrl}/product/${book.productId}" }
}
