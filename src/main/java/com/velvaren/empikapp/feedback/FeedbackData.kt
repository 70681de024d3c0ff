package com.velvaren.empikapp.feedback

/**
 * Model with information that is included in feedback about an error.
 */
data class FeedbackData(
    val throwable: Throwable,
    val isLocalError: Boolean,
    val email: String,
    val userId: String,
    val appVersionName: String,
    val deviceModel: String,
    val apiLevel: String,
    val ipType: String,
    val ipAddress: String,
    val batterySavingEnabled: Boolean,
    val isPlayerError: Boolean,
)
