/*
 * Holds the reader style as a StyleModel that starts from its defaults. updateStyle changes only
 * the parts that are given.
 */
package com.melsavia.empikebookreader.reader.notifier

import com.melsavia.empikebookreader.model.StyleModel
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingColor
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingFont

class EbookStyleNotifier : BaseEbookNotifier<StyleModel>(StyleModel()) {

    fun getStyle(): StyleModel = value

    @get:JvmName("currentStyle")
    val style: StyleModel get() = value

    fun updateStyle(
        color: EBookStylingColor? = null,
        font: EBookStylingFont? = null,
        fontSizeProgress: Int? = null,
    ) {
        // Null arguments keep their current values, so updateStyle(font = f) replaces the font and
        // keeps the color and font size.
        setValue(
            StyleModel(
                color = color ?: value.color,
                font = font ?: value.font,
                fontSizeProgress = fontSizeProgress ?: value.fontSizeProgress,
            )
        )
    }
}
