package com.velvaren.pdfreader.ui.toolbar

/**
 * Interface for handling toolbar button click actions in the PDF viewer.
 */
interface PdfReaderToolbarOnClickListener {

    /**
     * Called when the bookmark icon is clicked.
     */
    fun onBookmarkClick()

    /**
     * Called when the minimize icon is clicked.
     */
    fun onMinimizeClick()

    /**
     * Called when the rotation icon is clicked.
     */
    fun onRotationClick()
}
