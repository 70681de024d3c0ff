package com.velvaren.empikapp.ui.common.data

import android.content.Context

/**
 * Whether the user was already sent to rate the app; once sent, the prompt is not shown again
 * until [reset].
 */
class RateAppStoreManager(context: Context) {
    private val preferences = context.getSharedPreferences("RATE_APP_PREFERENCES", Context.MODE_PRIVATE)

    fun isRated(): Boolean = preferences.getBoolean(REVIEW_LAUNCHED_KEY, false)

    fun markReviewLaunched() = preferences.edit().putBoolean(REVIEW_LAUNCHED_KEY, true).apply()

    fun needsReviewPrompt(): Boolean = !isRated()

    fun reviewPromptShown(): Boolean = isRated()

    fun reset() = preferences.edit().clear().apply()

    private companion object {
        const val REVIEW_LAUNCHED_KEY = "REVIEW_LAUNCHED"
    }
}
