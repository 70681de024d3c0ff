package com.melsavia.empikebookreader.reader.contracts

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract

class BookmarksResultContract : EmbeddedActivityResultContract<Intent, BookmarkResultData>() {
    /**
     * The caller builds the full intent, so it is passed through unchanged.
     */
    override fun createIntent(
        context: Context,
        input: Intent
    ): Intent = input

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): ActivityResult<BookmarkResultData>? {
        // Any other result code, including cancel, gives null so no result is delivered.
        return when (resultCode) {
            // Result code 333 maps to navigation; the bookmark is null when the intent or its
            // extra is absent.
            333 -> {
                ActivityResult(
                    BookmarkResultData.NavigateTo(
                        intent?.getParcelableExtra<BookmarkModel>("BOOKMARK_TO_NAVIGATE")
                    )
                )
            }
            // Result code 313 maps to removals; a missing intent or extra yields an empty list,
            // never null.
            313 -> {
                ActivityResult(
                    BookmarkResultData.Removed(
                        intent?.getStringArrayListExtra("REMOVED_BOOKMARKS_IDS") ?: arrayListOf()
                    )
                )
            }
            else -> null
        }
    }
}
