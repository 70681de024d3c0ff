// Stand-in for the PSPDFKit SDK's PdfConfiguration and its Builder, not the SDK.
package com.pspdfkit.configuration

import android.os.Parcelable
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdfConfiguration(
    val scrollDirection: PageScrollDirection,
    val scrollMode: PageScrollMode,
    val layoutMode: PageLayoutMode,
    val isInvertColors: Boolean,
) : Parcelable {

    class Builder {
        private var scrollDirection = PageScrollDirection.HORIZONTAL
        private var scrollMode = PageScrollMode.PER_PAGE
        private var layoutMode = PageLayoutMode.AUTO
        private var invertColors = false

        fun scrollDirection(direction: PageScrollDirection) = apply { scrollDirection = direction }
        fun scrollMode(mode: PageScrollMode) = apply { scrollMode = mode }
        fun layoutMode(mode: PageLayoutMode) = apply { layoutMode = mode }
        fun invertColors(invert: Boolean) = apply { invertColors = invert }
        fun build() = PdfConfiguration(scrollDirection, scrollMode, layoutMode, invertColors)
    }
}
