package com.velvaren.appstore

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * This build is the Google Play one; the rating opens the app's Play Store page.
 */
class AppStoreInteractor(private val context: Context) : IAppStoreInteractor {

    override fun getAppStore(): AppStore = AppStore.GOOGLE_PLAY

    override fun openStoreRating() {
        // The injected context need not be an activity, and starting an activity from any other
        // context needs NEW_TASK.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
