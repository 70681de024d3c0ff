package com.melsavia.empikebookreader.model

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.pdfreader.data.PdfReaderConfiguration
import com.velvaren.pdfreader.data.bookmarks.model.PdfReaderBookmark
import com.velvaren.pdfreader.data.sessioninfo.PdfReaderSessionInfo
import com.velvaren.pdfreader.ui.reader.PdfReaderActivity

/**
 * A downloaded PDF (decrypted to filePath), handed to the PDF reader instead of the EPUB reader.
 */
class PdfEbook(
    val ebook: BookModel,
    val filePath: String,
)

fun PdfEbook.pdfPath(): String = filePath

/**
 * A missing title or cover becomes an empty string, so the session info always gets a value.
 * availability and userId are passed through as given; only the product's own fields are read
 * here.
 */
fun PdfEbook.pdfDetails(availability: ProductSubscriptionAvailability, userId: String) = PdfReaderSessionInfo(
    productId = ebook.productId,
    userId = userId,
    title = ebook.title.orEmpty(),
    authors = ebook.authorsString,
    coverUrl = ebook.cover.orEmpty(),
    subscriptionAvailability = availability,
)

/**
 * The loader's way into the PDF reader: the file path becomes the reader configuration.
 */
fun PdfReaderActivity.Companion.newIntent(
    context: Context,
    pdfPath: String,
    pdfDetails: PdfReaderSessionInfo,
    bookmark: PdfReaderBookmark?,
    isSampleVersion: Boolean,
): Intent = createIntent(
    context,
    PdfReaderConfiguration(pdfPath, pdfDetails.title, pdfDetails.authors, pdfDetails.coverUrl),
    pdfDetails.copy(isSampleVersion = isSampleVersion),
    bookmark,
    clearPreviousScreens = false
)
