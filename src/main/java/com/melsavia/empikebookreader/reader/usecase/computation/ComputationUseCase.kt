/*
 * Contract for measuring an ebook's spine sections into page results on WebViews supplied through
 * callbacks.
 */
package com.melsavia.empikebookreader.reader.usecase.computation

import com.melsavia.empikebookreader.computation.ReaderComputingWebView
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult
import com.melsavia.empikebookreader.model.Ebook
import com.melsavia.empikebookreader.model.StyleModel
import io.reactivex.rxjava3.core.Observable

interface ComputationUseCase {

    fun setWebViewCallbacks(
        provideWebViewCallback: () -> ReaderComputingWebView?,
        removeWebViewCallback: (ReaderComputingWebView) -> Unit
    )

    /**
     * The implementation computes the section named by xhtmlHref ahead of the others.
     */
    fun computeSections(
        ebook: Ebook,
        xhtmlHref: String?,
        styleModel: StyleModel?
    ): Observable<ComputeSectionResult>

    fun clear()
}
