/*
 * Bookmark entry for a product that adds nullable title and authors, and has an empty bookmark id.
 */
package com.velvaren.empikapp.model.bookmarks

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 8)
class HeaderBookmarkModel(
    productId: String,
    var title: String?,
    var authors: String?
) : BookmarkModel(productId, "")
