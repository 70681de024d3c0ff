package com.velvaren.pdfreader.data

import android.net.Uri
import android.os.Parcelable
import com.velvaren.pdfreader.ui.reader.utils.LayoutConfig
import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("MagicNumber")
data class PdfReaderConfiguration(
    val pdfFileDirectory: String,
    val pdfTitle: String = "",
    val pdfAuthors: String = "",
    val coverUrl: String = "",
    val showWelcomeScreen: Boolean = false,
    var pageIndex: Int = 0,
    var isHorizontalScrollEnabled: Boolean = true,
    var isContinuousScrollEnabled: Boolean = false,
    val isDoublePageLayoutEnabled: Boolean = false,
    var isColorInversionEnabled: Boolean = false,
    var isLandscapeEnabled: Boolean = false
) : Parcelable {

    /**
     * Parsed again on every read, so this is never cached and always follows pdfFileDirectory.
     */
    val pdfFileUri: Uri
        get() = Uri.parse(pdfFileDirectory)

    /**
     * Colour inversion selects its own layout; every other setting falls back to the default
     * layout.
     */
    val layoutMode: Int
        get() = if (isColorInversionEnabled) LayoutConfig.colorInversionLayout() else LayoutConfig.defaultLayout()

    /**
     * Edge taps turn pages only when pages are shown one at a time.
     */
    fun computeClickableEdgesVisible(): Boolean = !isContinuousScrollEnabled

    /**
     * While a page is zoomed in (ratio above 1), taps on its edges belong to the page.
     */
    fun computeClickableEdgesVisibleWithRatio(aspectRatio: Float): Boolean =
        computeClickableEdgesVisible() && aspectRatio <= 1f

    @Parcelize
    data class ZoomRectangle(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float
    ) : Parcelable
}
