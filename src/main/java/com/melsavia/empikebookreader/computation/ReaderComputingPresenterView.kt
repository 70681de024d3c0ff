/*
 * Lists the script-carrying calls that ReaderComputingPresenter makes to the view that evaluates
 * section content.
 */
package com.melsavia.empikebookreader.computation

import com.velvaren.empikapp.mvp.IPresenterView
import com.melsavia.empikebookreader.computation.model.ComputeSectionRequest

interface ReaderComputingPresenterView : IPresenterView {

    fun showAnchorsJson(anchorsJson: String)

    fun showContentStatus(contentStatus: String)

    fun showComputingRequest(style: String, computeSectionRequest: ComputeSectionRequest)

    fun showLoading(sectionUrl: String, content: String)

    /**
     * onlyCleanup is true when the presenter had no quote selections.
     */
    fun showQuoteSelections(quoteSelectionsJson: String, onlyCleanup: Boolean)

    fun setDocType(docType: String)

    fun showBookmarkTags(bookmarkTagsJson: String)
}
