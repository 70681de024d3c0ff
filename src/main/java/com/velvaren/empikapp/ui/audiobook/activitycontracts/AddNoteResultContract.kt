package com.velvaren.empikapp.ui.audiobook.activitycontracts

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.ui.bookmarkcard.BookmarkCardActivity
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract

/**
 * Opens the note editor of a new bookmark (product id, bookmark id); the result is the bookmark
 * with its note.
 */
class AddNoteResultContract : EmbeddedActivityResultContract<Pair<String, String>, BookmarkModel>() {

    /**
     * input.first is the product id and input.second the bookmark id, in the order
     * createAddNoteIntent takes them.
     */
    override fun createIntent(context: Context, input: Pair<String, String>): Intent =
        BookmarkCardActivity.createAddNoteIntent(context, input.first, input.second)

    /**
     * Only result code 512 counts. Any other code, a null intent or a missing extra gives null,
     * meaning no bookmark came back.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<BookmarkModel>? =
        intent?.takeIf { resultCode == 512 }
            ?.getParcelableExtra<BookmarkModel>("EXTRA_BOOKMARK_TO_ADD")
            ?.let { ActivityResult(it) }
}
