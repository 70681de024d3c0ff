/*
 * Reports share actions to analytics as the callback the sharing code invokes. onShare turns the
 * share destination into an event name from a string resource and turns the receiving app's
 * package name into a readable target name. It then hands both strings to
 * analyticsHelper.sendShareEvent. Target names come from a fixed map of package names to string
 * resources, and a package missing from the map is reported under its raw package name. Nothing is
 * cached; each call resolves both strings through the Context.
 */
package com.velvaren.norlenex.analytics

import android.content.Context
import com.velvaren.empikapp.util.sharing.IShareCallback
import com.velvaren.empikapp.util.sharing.ShareDestination

class SharingAnalytics(
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper
) : IShareCallback {
    companion object {
        /**
         * Keys are Android package names; the two messaging packages share one resource, so both
         * report the same target name.
         */
        private val SHARE_TARGETS_MAP = mapOf(
            "com.android.bluetooth" to R.string.s8,
            "com.facebook.katana" to R.string.t8,
            "com.facebook.lite" to R.string.u8,
            "com.facebook.mlite" to R.string.w8,
            "com.facebook.orca" to R.string.v8,
            "com.google.android.apps.docs" to R.string.x8,
            "com.google.android.gm" to R.string.y8,
            "com.samsung.android.messaging" to R.string.A8,
            "com.google.android.apps.messaging" to R.string.A8,
            "com.android.mms" to R.string.z8,
            "com.twitter.android" to R.string.B8,
            "com.whatsapp" to R.string.C8
        )
    }

    // Known package names map to a readable target name; others are reported as they are
    private fun getShareTargetName(tagType: String): String = SHARE_TARGETS_MAP[tagType]?.let {
        context.getString(it)
    } ?: tagType

    override fun onShare(shareDestination: ShareDestination, packageName: String) {
        // The when is used as an expression, so it must cover every ShareDestination; a
        // destination added without a branch here stops the build.
        val eventResId = when (shareDestination) {
            ShareDestination.BookShare -> R.string.F8
            ShareDestination.MailShare -> R.string.K8
            ShareDestination.FeedbackShare -> R.string.J8
            ShareDestination.SuggestionShare -> R.string.R8
            ShareDestination.YearSummaryShare -> R.string.S8
            ShareDestination.QuoteShare -> R.string.O8
            ShareDestination.QuoteImageShare -> R.string.N8
            ShareDestination.MgmShare -> R.string.L8
            ShareDestination.DeviceIdentifiersShare -> R.string.G8
            ShareDestination.ReaderMailSend -> R.string.P8
            ShareDestination.ErrorScreenShare -> R.string.I8
            ShareDestination.ReportReviewMailSend -> R.string.Q8
            ShareDestination.ReportErrorOrViolation -> R.string.H8
            ShareDestination.BookFinishedShare -> R.string.D8
        }
        val eventName = context.getString(eventResId)
        val optionName = getShareTargetName(packageName)
        // The share event carries only the two resolved strings, and unlike ReaderAnalytics there
        // is no paused check.
        analyticsHelper.sendShareEvent(eventName, optionName)
    }
}
