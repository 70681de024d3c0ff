package com.velvaren.pdfreader.ui.bottombar

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.pdfreader.databinding.VPdfReaderBottomBarBinding

// The committed binding names the bottom bar's views differently from the bar; these are the
// bar's names for the same views.

internal val VPdfReaderBottomBarBinding.pdfReaderBottomBarAdjustButton: TextView get() = leftLabel
/**
 * The mapping goes by view, not by position: share is middleLabel and the list button is
 * centerLabel.
 */
internal val VPdfReaderBottomBarBinding.pdfReaderBottomBarBookmarkListButton: TextView get() = centerLabel
internal val VPdfReaderBottomBarBinding.pdfReaderBottomBarAboutButton: TextView get() = rightLabel
internal val VPdfReaderBottomBarBinding.pdfReaderBottomBarShareButton: TextView get() = middleLabel
internal val VPdfReaderBottomBarBinding.pageText: TextView get() = endLabel
internal val VPdfReaderBottomBarBinding.percentageText: TextView get() = trailingLabel
/**
 * The container that holds the bar's buttons.
 */
internal val VPdfReaderBottomBarBinding.pdfReaderBottomBarButtons: ConstraintLayout get() = middleContainer
