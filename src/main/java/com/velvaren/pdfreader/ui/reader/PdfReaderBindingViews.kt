/*
 * Gives the reader screen readable names for views of its generated bindings. It also adds two
 * helpers, so the sample info bar can be queried and opened like an expandable view.
 */
package com.velvaren.pdfreader.ui.reader

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.norlenex.design.views.bottomsheet.BottomActionView
import com.velvaren.norlenex.design.views.placeholder.EbookPlaceholderShimmerContainerView
import com.velvaren.norlenex.design.views.placeholder.EbookReaderFirstChapterPlaceholderView
import com.velvaren.norlenex.design.views.placeholder.EbookReaderSkeletonPlaceholderView
import com.velvaren.pdfreader.databinding.APdfReaderBinding
import com.velvaren.pdfreader.databinding.VPdfReaderBottomBarBinding
import com.velvaren.pdfreader.databinding.VPdfReaderToolbarBinding
import com.velvaren.pdfreader.ui.bottombar.PdfReaderBottomBarView
import com.velvaren.pdfreader.ui.toolbar.PdfReaderToolbarView

// The committed view bindings name the reader's views differently from the reader screen; these
// are the screen's names for the same views.

internal val APdfReaderBinding.pdfReaderRootView: ConstraintLayout get() = contentLayout
internal val APdfReaderBinding.pdfReaderBottomBar: PdfReaderBottomBarView get() = bottomBar
internal val APdfReaderBinding.pdfReaderToolbar: PdfReaderToolbarView get() = toolbar
internal val APdfReaderBinding.pdfReaderSampleProductInfoView: BottomActionView get() = bottomAction
internal val APdfReaderBinding.pdfReaderShimmerContainer: EbookPlaceholderShimmerContainerView get() = shimmerPlaceholder
internal val APdfReaderBinding.pdfReaderShimmerBackground: FrameLayout get() = topFrame
internal val APdfReaderBinding.pdfReaderFirstPageSkeleton: EbookReaderFirstChapterPlaceholderView get() = firstChapterPlaceholder
internal val APdfReaderBinding.pdfReaderSkeleton: EbookReaderSkeletonPlaceholderView get() = skeletonPlaceholder
/**
 * The left tap edge is the binding's bottomFrame and the right one is its overlayFrame; the names
 * follow the screen, not the binding.
 */
internal val APdfReaderBinding.pdfReaderLeftClickableEdge: FrameLayout get() = bottomFrame
internal val APdfReaderBinding.pdfReaderRightClickableEdge: FrameLayout get() = overlayFrame

/**
 * These are the containers of the included bottom bar and toolbar bindings, under the names the
 * reader uses.
 */
internal val VPdfReaderBottomBarBinding.bottomBarContainer: ConstraintLayout get() = bottomContainer
internal val VPdfReaderToolbarBinding.toolbarContainer: ConstraintLayout get() = toolbarLayout

/** The sample info bar is expanded while it is shown. */
internal fun BottomActionView.isExpanded(): Boolean = isShowing()
/**
 * Expanding only shows the view. After expand(), isExpanded() returns whatever isShowing()
 * reports, because there is no separate expanded state.
 */
internal fun BottomActionView.expand() = show()
