package com.velvaren.empikapp.util

import com.melsavia.empikebookreader.model.StyleModel

/**
 * The style fragments are joined with nothing between them, so each must end its own declaration.
 */
object HtmlManager {
    /**
     * The CSS rules the reader puts between its style markers.
     */
    @JvmStatic
    fun buildStyleCss(styleModel: StyleModel): String =
        "body, p, span, div {\n${styleModel.textColorCss}${styleModel.backgroundColorCss}" +
            "${styleModel.fontSizeCss}${styleModel.fontFamilyCss}}\n"
}
