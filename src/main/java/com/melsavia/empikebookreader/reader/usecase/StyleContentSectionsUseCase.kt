/*
 * Rewrites the CSS embedded in the sections held by EbookDataProvider so that a new StyleModel
 * takes effect, by passing an updater lambda to updateSections.
 */
package com.melsavia.empikebookreader.reader.usecase

import com.velvaren.empikapp.util.HtmlManager
import com.melsavia.empikebookreader.ebook.provider.EbookDataProvider
import com.melsavia.empikebookreader.model.StyleModel

class StyleContentSectionsUseCase(private val ebookDataProvider: EbookDataProvider) {

    fun applyStyle(styleModel: StyleModel) {
        ebookDataProvider.updateSections(
            { section ->
                // Replaces the styles between the STYLE_START and STYLE_END markers
                section.formattedContent.also {
                    section.formattedContent = it.replace(
                        "(/\\*STYLE_START\\*/)[^&]*(/\\*STYLE_END\\*/)".toRegex(),
                        "$1${HtmlManager.buildStyleCss(styleModel)}$2"
                    )
                }
            },
            false
        )
    }

    companion object
}
