// Stand-in for the PSPDFKit SDK's DocumentListener, not the SDK.
package com.pspdfkit.listeners

import android.graphics.PointF
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument

interface DocumentListener {
    fun onDocumentLoaded(document: PdfDocument) {}

    fun onDocumentLoadFailed(exception: Throwable) {}

    fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?,
    ): Boolean = false

    fun onPageChanged(document: PdfDocument, pageIndex: Int) {}

    fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {}
}
