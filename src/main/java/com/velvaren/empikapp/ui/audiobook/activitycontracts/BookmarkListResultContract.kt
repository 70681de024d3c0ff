/*
 * Launches the bookmarks list and turns its reply into the bookmark chosen there.
 */
package com.velvaren.empikapp.ui.audiobook.activitycontracts

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.ui.bookmarkslist.BookmarksListActivity
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract

/**
 * Opens the bookmarks of a product (id, title, opened from outside); the result is the bookmark
 * to play from.
 */
class BookmarkListResultContract : EmbeddedActivityResultContract<Triple<String, String, Boolean>, BookmarkModel>() {

    /**
     * Passes the triple on in order: product id, title, then the flag.
     */
    override fun createIntent(context: Context, input: Triple<String, String, Boolean>): Intent =
        BookmarksListActivity.createIntent(context, input.first, input.second, input.third)

    /**
     * A result comes back only when the code is 333, an intent returned, and it holds a
     * BookmarkModel under BOOKMARK_TO_NAVIGATE. Anything else, including a cancel, gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<BookmarkModel>? =
        intent?.takeIf { resultCode == 333 }
            ?.getParcelableExtra<BookmarkModel>("BOOKMARK_TO_NAVIGATE")
            ?.let { ActivityResult(it) }
}
