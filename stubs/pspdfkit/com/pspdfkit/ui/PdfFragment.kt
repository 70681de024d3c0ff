// Stand-in for the PSPDFKit SDK's PdfFragment, not the SDK: it shows each page of the opened file as a plain numbered placeholder.
package com.pspdfkit.ui

import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pspdfkit.PSPDFKit
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import java.io.File

class PdfFragment : Fragment() {

    private val documentListeners = mutableListOf<DocumentListener>()
    private val zoomedRects = mutableMapOf<Int, RectF>()
    private var pageLoadingDrawable: Drawable? = null
    private var backgroundColor: Int? = null
    private var scroller: ViewGroup? = null
    private var pageSize = 0

    private var document: PdfDocument? = null
    private var pageIndex = 0

    private val configuration: PdfConfiguration
        get() = requireArguments().getParcelable(ARG_CONFIGURATION)!!

    private val isHorizontal: Boolean
        get() = configuration.scrollDirection == PageScrollDirection.HORIZONTAL

    fun addDocumentListener(listener: DocumentListener) {
        documentListeners.add(listener)
    }

    fun setPageLoadingDrawable(drawable: Drawable?) {
        pageLoadingDrawable = drawable
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        view?.setBackgroundColor(color)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { backgroundColor?.let { setBackgroundColor(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loaded = try {
            PSPDFKit.ensureInitialized(requireContext())
            val uri: Uri = requireArguments().getParcelable(ARG_URI)!!
            PdfDocument.parse(uri, readBytes(uri))
        } catch (e: Exception) {
            documentListeners.toList().forEach { it.onDocumentLoadFailed(e) }
            return
        }
        document = loaded
        showPages(view as FrameLayout, loaded)
        documentListeners.toList().forEach { it.onDocumentLoaded(loaded) }
        documentListeners.toList().forEach { it.onDocumentZoomed(loaded, pageIndex, 1f) }
    }

    private fun readBytes(uri: Uri): ByteArray =
        if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).readBytes()
        else requireContext().contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    private fun showPages(root: FrameLayout, document: PdfDocument) {
        val metrics = resources.displayMetrics
        val ratio = if (document.pageBox.isEmpty) 1f else document.pageBox.height() / document.pageBox.width()
        // Every placeholder takes the one page box's shape: screen-wide when horizontal, else
        // screen width × height/width tall, e.g. 1080 × 792/612 ≈ 1397 px. PSPDFKit sizes each
        // page from its own box.
        pageSize = if (isHorizontal) metrics.widthPixels else (metrics.widthPixels * ratio).toInt()
        val pages = LinearLayout(requireContext()).apply {
            orientation = if (isHorizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        }
        val inverted = configuration.isInvertColors
        for (index in 0 until document.pageCount) {
            pages.addView(TextView(requireContext()).apply {
                text = (index + 1).toString()
                gravity = Gravity.CENTER
                setTextColor(if (inverted) Color.WHITE else Color.BLACK)
                background = pageLoadingDrawable?.constantState?.newDrawable()
                    ?: android.graphics.drawable.ColorDrawable(if (inverted) Color.BLACK else Color.WHITE)
                // Clicks report no event, position or annotation here, where PSPDFKit passes the
                // tap's MotionEvent and page point.
                setOnClickListener { documentListeners.toList().forEach { it.onPageClick(document, index, null, null, null) } }
            }, if (isHorizontal) LinearLayout.LayoutParams(pageSize, ViewGroup.LayoutParams.MATCH_PARENT)
            else LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageSize))
        }
        val scrollView = if (isHorizontal) HorizontalScrollView(requireContext()) else ScrollView(requireContext())
        scrollView.addView(pages)
        scrollView.setOnScrollChangeListener { _, x, y, _, _ ->
            val shown = ((if (isHorizontal) x else y) + pageSize / 2) / pageSize.coerceAtLeast(1)
            changePage(shown.coerceIn(0, document.pageCount - 1))
        }
        root.addView(scrollView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        scroller = scrollView
    }

    private fun changePage(index: Int) {
        val current = document ?: return
        if (index == pageIndex) return
        pageIndex = index
        documentListeners.toList().forEach { it.onPageChanged(current, index) }
    }

    fun setPageIndex(pageIndex: Int, animated: Boolean) {
        val current = document ?: return
        val index = pageIndex.coerceIn(0, current.pageCount - 1)
        val offset = index * pageSize
        scroller?.let {
            val x = if (isHorizontal) offset else 0
            val y = if (isHorizontal) 0 else offset
            when {
                !animated -> it.scrollTo(x, y)
                it is ScrollView -> it.smoothScrollTo(x, y)
                it is HorizontalScrollView -> it.smoothScrollTo(x, y)
            }
        }
        changePage(index)
    }

    /** Shows [pageIndex] and keeps [rect] (PDF points) as that page's visible part. */
    fun zoomTo(rect: RectF, pageIndex: Int, duration: Long) {
        val current = document ?: return
        setPageIndex(pageIndex, duration > 0)
        zoomedRects[pageIndex] = RectF(rect)
        // Nothing is magnified here: the page is scrolled to and the rect kept, with scale = page
        // width ÷ rect width, e.g. 612 ÷ 306 = 2. PSPDFKit zooms the view.
        val scale = if (rect.width() > 0f && !current.pageBox.isEmpty) current.pageBox.width() / rect.width() else 1f
        documentListeners.toList().forEach { it.onDocumentZoomed(current, pageIndex, scale) }
    }

    /** Fills [targetRect] with the visible part of [pageIndex] in PDF points; false before the document is loaded. */
    fun getVisiblePdfRect(targetRect: RectF, pageIndex: Int): Boolean {
        val current = document ?: return false
        // Gives the kept rect, or else the whole page box, whatever is scrolled into view, where
        // PSPDFKit measures the part actually on screen.
        targetRect.set(zoomedRects[pageIndex] ?: current.pageBox)
        return true
    }

    companion object {
        private const val ARG_URI = "pdf_fragment_uri"
        private const val ARG_CONFIGURATION = "pdf_fragment_configuration"

        @JvmStatic
        fun newInstance(documentUri: Uri, configuration: PdfConfiguration): PdfFragment =
            PdfFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_URI, documentUri)
                    putParcelable(ARG_CONFIGURATION, configuration)
                }
            }
    }
}
