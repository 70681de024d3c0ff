/*
 * Launches the chapter list and reads back the index of the chosen chapter.
 */
package com.velvaren.empikapp.ui.audiobook.activitycontracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.ui.audiobook.chapters.AudioBookChaptersActivity
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract

/**
 * Opens the chapter list at the playing chapter; the result is the index of the chosen chapter.
 */
class ChaptersResultContract : EmbeddedActivityResultContract<Pair<AudioBook, Int>, Int>() {

    /**
     * The Int is the chapter the list highlights and scrolls to when it opens.
     */
    override fun createIntent(context: Context, input: Pair<AudioBook, Int>): Intent =
        AudioBookChaptersActivity.createIntent(context, input.first, input.second)

    /**
     * A result needs RESULT_OK and an intent, so a cancel gives null. A missing extra reads as
     * chapter index 0.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Int>? =
        intent?.takeIf { resultCode == Activity.RESULT_OK }
            ?.let { ActivityResult(it.getIntExtra(AudioBookChaptersActivity.EXTRA_SELECTED_CHAPTER, 0)) }
}
