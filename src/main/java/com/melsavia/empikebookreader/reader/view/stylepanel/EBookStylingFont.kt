/*
 * Fonts offered in the style panel, each with a label string resource, a file name and a font
 * resource. FontCircleView picks an entry by its position in values(), so reordering the entries
 * changes what existing layout attributes select.
 */
package com.melsavia.empikebookreader.reader.view.stylepanel

import androidx.annotation.FontRes
import androidx.annotation.StringRes
import com.velvaren.empikapp.R

enum class EBookStylingFont(
    @StringRes val fontName: Int,
    val fontFileName: String,
    @FontRes val resId: Int,
) {

    DEFAULT(
        fontName = R.string.K2,
        fontFileName = "initial",
        resId = R.font.e,
    ),
    VELVAREN_PRO(
        fontName = R.string.L2,
        fontFileName = "velvaren_pro_regular",
        resId = R.font.c,
    ),
    TINOS(
        fontName = R.string.N2,
        fontFileName = "tinos",
        resId = R.font.e,
    ),
    INTER(
        fontName = R.string.M2,
        fontFileName = "inter",
        resId = R.font.d,
    ),
}
