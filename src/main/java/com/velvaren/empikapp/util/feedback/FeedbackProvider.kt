package com.velvaren.empikapp.util.feedback

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.util.createEmailIntent
import com.velvaren.empikapp.util.getSupportEmail

/**
 * Builds the e-mail the user sends as feedback.
 */
class FeedbackProvider(private val context: Context) {
    fun createFeedbackIntent(subject: String): Intent = createEmailIntent(subject, getSupportEmail())
}
