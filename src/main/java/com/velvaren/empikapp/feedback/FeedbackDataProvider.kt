package com.velvaren.empikapp.feedback

import android.content.Context
import android.os.Build
import com.google.android.exoplayer2.PlaybackException
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.empikapp.util.getSupportEmail

/**
 * Collects the error, the user and the device for a feedback message; the data is ready at once,
 * so the completion runs before this returns. The IP fields stay empty.
 */
class FeedbackDataProvider(
    private val context: Context,
    private val userSession: UserSession,
    private val androidServicesProvider: IAndroidServicesProvider
) : IFeedbackDataProvider {

    override fun prepareFeedbackData(
        throwable: Throwable,
        isLocalError: Boolean,
        shouldPassWholeData: Boolean,
        completion: (FeedbackData) -> Unit
    ) {
        completion(
            FeedbackData(
                throwable = throwable,
                isLocalError = isLocalError,
                email = getSupportEmail(),
                userId = userSession.userId,
                appVersionName = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty(),
                deviceModel = Build.MODEL,
                apiLevel = Build.VERSION.SDK_INT.toString(),
                ipType = "",
                ipAddress = "",
                batterySavingEnabled = runCatching { androidServicesProvider.isBatteryOptimization() }.getOrDefault(false),
                isPlayerError = throwable is PlaybackException
            )
        )
    }
}
