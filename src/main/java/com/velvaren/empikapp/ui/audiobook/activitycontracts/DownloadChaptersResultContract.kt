package com.velvaren.empikapp.ui.audiobook.activitycontracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.ui.chapters.DownloadChaptersActivity
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract

/**
 * Opens the chapter downloads of a book (the flag asks to download its first chapter); the result
 * tells whether the chapters changed.
 */
class DownloadChaptersResultContract : EmbeddedActivityResultContract<Pair<BookModel, Boolean>, Boolean>() {

    override fun createIntent(context: Context, input: Pair<BookModel, Boolean>): Intent =
        if (input.second) {
            DownloadChaptersActivity.createFirstChapterIntent(context, input.first, true)
        } else {
            DownloadChaptersActivity.createIntent(context, input.first)
        }

    /**
     * A missing extra on an OK result reads as false, meaning no reload. A cancelled screen gives
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Boolean>? =
        intent?.takeIf { resultCode == Activity.RESULT_OK }
            ?.let { ActivityResult(it.getBooleanExtra("SHOULD_RELOAD_CHAPTERS", false)) }
}
