/*
 * Maps the reader's own settings and zoom values onto the PDF SDK. A PdfReaderConfiguration
 * becomes the SDK's PdfConfiguration, the SDK's DocumentListener callbacks are forwarded to plain
 * lambdas, and ZoomRectangle converts to and from RectF. Each listener keeps a single zoom subject
 * for its whole life and passes that same instance to both zoom callbacks, so anything pushed into
 * it from either callback reaches the same subscribers.
 */
package com.velvaren.pdfreader.ui.reader.utils

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.velvaren.pdfreader.data.PdfReaderConfiguration
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The SDK configuration that shows the PDF as the reader settings ask.
 */
fun PdfReaderConfiguration.buildConfiguration(): PdfConfiguration =
    PdfConfiguration.Builder()
        .scrollDirection(if (isHorizontalScrollEnabled) PageScrollDirection.HORIZONTAL else PageScrollDirection.VERTICAL)
        .scrollMode(if (isContinuousScrollEnabled) PageScrollMode.CONTINUOUS else PageScrollMode.PER_PAGE)
        .layoutMode(if (isDoublePageLayoutEnabled) PageLayoutMode.DOUBLE else PageLayoutMode.SINGLE)
        .invertColors(isColorInversionEnabled)
        .build()

/**
 * One listener for the document's events. Every zoom change goes to onZoomChangedListener with the
 * subject that carries zoom and visible rectangle; the first one, the initial zoom after loading,
 * also hands that subject to onInitialZoomFinishedCalled.
 */
fun buildDocumentListener(
    onDocumentLoadedCalled: (PdfDocument) -> Unit,
    onDocumentLoadFailedCalled: (Throwable) -> Unit,
    onPageClickCalled: (Int, PointF?) -> Unit,
    onPageChangedCalled: (Int) -> Unit,
    onZoomChangedListener: (Int, Float, PublishSubject<Pair<Float, PdfReaderConfiguration.ZoomRectangle>>) -> Unit,
    onInitialZoomFinishedCalled: (PublishSubject<Pair<Float, PdfReaderConfiguration.ZoomRectangle>>) -> Unit
): DocumentListener = object : DocumentListener {
    // This is created once per listener and passed on every zoom call, so a subscription made in
    // either callback sees each later emission into it.
    private val zoomChanges = PublishSubject.create<Pair<Float, PdfReaderConfiguration.ZoomRectangle>>()
    // This flips to true on the first onDocumentZoomed and never resets, so
    // onInitialZoomFinishedCalled runs at most once per listener.
    private var initialZoomFinished = false

    override fun onDocumentLoaded(document: PdfDocument) = onDocumentLoadedCalled(document)

    override fun onDocumentLoadFailed(exception: Throwable) = onDocumentLoadFailedCalled(exception)

    override fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?
    ): Boolean {
        onPageClickCalled(pageIndex, pagePosition)
        // Returning true marks every page click as consumed by this listener, whether or not an
        // annotation was hit.
        return true
    }

    override fun onPageChanged(document: PdfDocument, pageIndex: Int) = onPageChangedCalled(pageIndex)

    override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {
        onZoomChangedListener(pageIndex, scaleFactor, zoomChanges)
        // This check runs after onZoomChangedListener, so on the first zoom the caller gets the
        // change before it is told that the initial zoom is done.
        if (!initialZoomFinished) {
            initialZoomFinished = true
            onInitialZoomFinishedCalled(zoomChanges)
        }
    }
}

/**
 * Both directions keep the order left, top, right, bottom, so a round trip through toZoomRectangle
 * gives back equal values.
 */
fun PdfReaderConfiguration.ZoomRectangle.toPdfRect(): RectF = RectF(left, top, right, bottom)

fun RectF.toZoomRectangle(): PdfReaderConfiguration.ZoomRectangle =
    PdfReaderConfiguration.ZoomRectangle(left, top, right, bottom)
