/*
 * Holds a reader's styling choices (colour theme, font and a font-size progress value) as a
 * parcelable value, and renders each as a CSS declaration marked !important. The comparison
 * helpers tell whether a new style differs from an earlier one, and a null earlier style always
 * counts as changed. Two top-level instances supply the default white style and a black variant.
 */
package com.melsavia.empikebookreader.model

import android.os.Parcelable
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingColor
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingFont
import kotlinx.parcelize.Parcelize

@Parcelize
data class StyleModel(
    var color: EBookStylingColor = EBookStylingColor.WHITE,
    val font: EBookStylingFont = EBookStylingFont.DEFAULT,
    val fontSizeProgress: Int = 0
) : Parcelable {

    val textColorCss: String
        get() = "color : ${color.textColorHEX} !important;\n"

    val backgroundColorCss: String
        get() = "background-color : ${color.backgroundColorHEX} !important;\n"

    val fontSizeCss: String
        get() = "font-size : ${formatEm(fontSizeProgress)} !important;\n"

    /**
     * Besides the family, this also resets line-height to normal, so a font change always brings
     * that declaration with it.
     */
    val fontFamilyCss: String
        get() = "font-family : ${font.fontFileName} !important;\nline-height : normal !important;\n"

    fun isStyleChangedFrom(styleModel: StyleModel?): Boolean {
        return styleModel == null || color != styleModel.color
                || fontSizeProgress != styleModel.fontSizeProgress
                || font != styleModel.font
    }

    /**
     * Unlike isStyleChangedFrom, this ignores colour, so a change of colour alone returns false
     * here.
     */
    fun isFontChangedFrom(styleModel: StyleModel?): Boolean {
        return styleModel == null || fontSizeProgress != styleModel.fontSizeProgress
                || font != styleModel.font
    }

    companion object {
        // Maps the font size progress to an "em" value with a dot as decimal separator
        fun formatEm(value: Int): String {
            // The result grows by about 0.001em for each progress step from a base of 1em, so a
            // progress of 0 gives "1.0em".
            return "${(value * 0.0010000003f + 1.0f)}em".replace("\"", "").replace(",", ".")
        }
    }
}

val blackStyle = StyleModel(color = EBookStylingColor.BLACK)
val defaultStyle = StyleModel()
