/*
 * Turns share callbacks into analytics calls. logShare maps the chosen ShareDestination to an
 * action-name resource and the target package name to an app label, then passes both to
 * logShareContent.
 */
package com.velvaren.empikapp.analytics

import android.content.Context
import com.velvaren.empikapp.util.sharing.IShareCallback
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.norlenex.R

class SharingAnalytics(
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper
) : IShareCallback {

    override fun logShare(shareDestination: ShareDestination, packageName: String) {
        // The when is used as a value with no else branch, so every ShareDestination entry needs a
        // branch here. A new entry will not compile until one is added.
        val actionName = context.getString(
            when (shareDestination) {
                ShareDestination.BookShare -> R.string.analytics_sharing_book_share_selected
                ShareDestination.MailShare -> R.string.analytics_sharing_mail_share_selected
                ShareDestination.FeedbackShare -> R.string.analytics_sharing_feedback_share_selected
                ShareDestination.SuggestionShare -> R.string.analytics_sharing_suggestion_share_selected
                ShareDestination.YearSummaryShare -> R.string.analytics_sharing_year_summary_share_selected
                ShareDestination.QuoteShare -> R.string.analytics_sharing_quote_share_selected
                ShareDestination.QuoteImageShare -> R.string.analytics_sharing_quote_image_share_selected
                ShareDestination.MgmShare -> R.string.analytics_sharing_mgm_share_selected
                ShareDestination.DeviceIdentifiersShare -> R.string.analytics_sharing_device_identifiers_share_selected
                ShareDestination.ReaderMailSend -> R.string.analytics_sharing_reader_mail_share_selected
            }
        )
        val appName = resolveAppName(packageName)
        analyticsHelper.logShareContent(actionName, appName)
    }

    /**
     * Matching is exact, case-sensitive string equality. The Google and Samsung messaging packages
     * share the SMS label. Any unlisted package returns from inside the when before getString
     * runs, so the raw package name is reported as the app name.
     */
    fun resolveAppName(packageName: String): String {
        return context.getString(
            when (packageName) {
                "com.whatsapp" -> R.string.analytics_sharing_app_whatsapp
                "com.google.android.apps.messaging", "com.samsung.android.messaging" -> R.string.analytics_sharing_app_sms
                "com.android.mms" -> R.string.analytics_sharing_app_mms
                "com.google.android.gm" -> R.string.analytics_sharing_app_gmail
                "com.twitter.android" -> R.string.analytics_sharing_app_twitter
                "com.google.android.apps.docs" -> R.string.analytics_sharing_app_gdrive
                "com.facebook.katana" -> R.string.analytics_sharing_app_facebook
                "com.facebook.lite" -> R.string.analytics_sharing_app_facebook_lite
                "com.facebook.orca" -> R.string.analytics_sharing_app_fbmessenger
                "com.facebook.mlite" -> R.string.analytics_sharing_app_fbmessenger_lite
                "com.android.bluetooth" -> R.string.analytics_sharing_app_bluetooth
                else -> return packageName
            }
        )
    }
}
