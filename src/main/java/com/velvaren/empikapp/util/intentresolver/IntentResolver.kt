package com.velvaren.empikapp.util.intentresolver

import android.content.Context
import android.content.Intent

/**
 * Tells whether some installed app can handle an intent.
 */
class IntentResolver(private val context: Context) {
    /**
     * A null from resolveActivity means no activity matches this intent, and starting it would
     * throw ActivityNotFoundException.
     */
    fun canResolve(intent: Intent): Boolean = intent.resolveActivity(context.packageManager) != null
}
