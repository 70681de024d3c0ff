package com.velvaren.pdfreader.ui.bottombar

/**
 * Receives bottom bar actions; progress values are page indexes.
 */
interface PdfReadeBottomBarListener {
    /**
     * Called when the user has changed the progress of the PDF
     * @param progress: the current PDF page index
     * */
    fun onProgressChanged(progress: Int)

    fun onAdjustClick()
    fun onBookmarkListClick()
    fun onAboutClick()
    fun onShareClick()
    /**
     * Progress is the seek bar value when the user touches or releases the thumb.
     */
    fun onSeekStarted(progress: Int)
    fun onSeekStopped(progress: Int)
}
