package com.velvaren.empikapp.ui.common

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Opens the login screen built by the caller; the result tells whether the user signed in.
 */
class BaseLoginResultContract : EmbeddedActivityResultContract<Intent, Boolean>() {
    /**
     * The caller builds the intent, and it is passed through unchanged.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * Only RESULT_OK counts as signed in; a cancel or any other code gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Boolean> =
        ActivityResult(resultCode == Activity.RESULT_OK)
}
