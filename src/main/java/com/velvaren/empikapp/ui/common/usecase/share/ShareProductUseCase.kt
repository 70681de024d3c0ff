/*
 * Turns a product into a share chooser. The link use case supplies the product's web link, which
 * goes with the title into a plain-text send intent wrapped in a chooser titled from resources.
 */
package com.velvaren.empikapp.ui.common.usecase.share

import android.content.Intent
import com.velvaren.empikapp.R
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.common.usecase.BranchLinkGenerationUseCase
import com.velvaren.empikapp.util.intentresolver.IntentResolver
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Observable

/**
 * Builds the chooser intent that shares a product's title and link.
 */
class ShareProductUseCase(
    private val analyticsHelper: AnalyticsHelper,
    private val branchLinkGenerationUseCase: BranchLinkGenerationUseCase,
    private val resourceProvider: ResourceProvider,
    private val intentResolver: IntentResolver,
) {
    /**
     * listOfNotNull leaves out a null title, so the text is then only the link, and otherwise it
     * is the title, a newline and the link.
     */
    fun share(book: BookModel, screen: ShareScreen): Observable<Intent> =
        branchLinkGenerationUseCase.generateLink(book).map { link ->
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, book.title)
                .putExtra(Intent.EXTRA_TEXT, listOfNotNull(book.title, link).joinToString("\n"))
            // Subscribers get the chooser, not the send intent inside it.
            Intent.createChooser(send, resourceProvider.getString(R.string.product_share_title))
        }
}
