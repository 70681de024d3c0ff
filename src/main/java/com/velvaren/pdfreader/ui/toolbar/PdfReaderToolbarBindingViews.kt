package com.velvaren.pdfreader.ui.toolbar

import android.widget.ImageView
import android.widget.TextView
import com.velvaren.pdfreader.databinding.VPdfReaderToolbarBinding

// The committed binding names the toolbar's views differently from the toolbar; these are the
// toolbar's names for the same views.

internal val VPdfReaderToolbarBinding.pdfReaderToolbarMinimizeIcon: ImageView get() = backButton
/**
 * Keep these pairs when the layout's ids change. The toolbar refers to its views by these names,
 * whatever the binding calls them.
 */
internal val VPdfReaderToolbarBinding.pdfReaderToolbarRotationIcon: ImageView get() = searchButton
internal val VPdfReaderToolbarBinding.pdfReaderToolbarBookmarkIcon: ImageView get() = menuButton
internal val VPdfReaderToolbarBinding.pdfReaderToolbarTitle: TextView get() = titleText
