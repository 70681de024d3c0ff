/*
 * Bookmark entry keyed by one id, passed up as the product id, with an empty bookmark id.
 */
package com.velvaren.empikapp.model.bookmarks

import androidx.compose.runtime.internal.StabilityInferred
import com.velvaren.empikapp.util.emptyString

@StabilityInferred(parameters = 0)
data class FooterBookmarkModel(
    val id: String
) : BookmarkModel(id, emptyString())
