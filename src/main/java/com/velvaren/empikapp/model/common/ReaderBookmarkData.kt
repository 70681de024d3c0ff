/*
 * Holds one reader bookmark's position by chapter and page, with optional text-node anchor
 * details; -1 means unset.
 */
package com.velvaren.empikapp.model.common

data class ReaderBookmarkData(

    var href: String? = "",
    var actualPageInChapter: Int = -1,
    var actualPageInBook: Int = -1,
    var withTextNode: Boolean = false,
    var tagBefore: Boolean = false,
    var bookmarkedTextNodeString: String? = "",
    var textNodeOrder: Int = -1,
    var xPath: String = ""
)
