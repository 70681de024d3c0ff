/*
 * Holds one reader search hit: chapter, page, matching sentence and location path.
 */
package com.velvaren.empikapp.model.quote

data class ReaderSearchModel(
    val chapterHref: String,
    val chapterName: String,
    val pageInChapter: Int,
    val sentenceContent: String,
    var xPath: String,
    val query: String?
)
