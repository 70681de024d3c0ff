/*
 * Bookmark screen outcome: either a list of removed bookmark ids, or a nullable bookmark to
 * navigate to.
 */
package com.melsavia.empikebookreader.reader.contracts

import com.velvaren.empikapp.model.bookmarks.BookmarkModel

sealed class BookmarkResultData{
    data class Removed(
        val list: ArrayList<String>
    ) : BookmarkResultData()

    data class NavigateTo(
        val productModel: BookmarkModel?
    ) : BookmarkResultData()
}
