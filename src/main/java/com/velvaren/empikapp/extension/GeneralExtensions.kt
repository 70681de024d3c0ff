/*
 * Standalone extension helpers for Android screens: adding to multimaps, comparing and summing
 * collections, iterating JSON arrays, rounding numbers, formatting dates, and checking permissions
 * and audio effects. They also launch other screens through deeplinks, web views, browsers, share
 * sheets and intent senders. No state is shared between them. Most calls stand alone, but
 * openUrlOrShowDialog delegates its web view case to openUrlInWebViewOrBrowser, which calls itself
 * with the web view forced on when no app can handle the browser intent.
 */
package com.velvaren.empikapp.extension

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.media.audiofx.AudioEffect
import android.media.audiofx.Equalizer
import android.net.Uri
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.velvaren.deeplink.DeeplinkHandler
import com.velvaren.destination.DestinationParameters
import com.velvaren.empikapp.ui.common.ConfirmDialog
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.UrlUtil
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.sharing.createShareIntent
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.pow

import com.velvaren.norlenex.R

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.json.JSONArray

/**
 * The first value for a key creates a new list, and later values are appended: on an empty map,
 * adding ("a",1) then ("a",2) gives {a=[1,2]}.
 */
fun <K, V> MutableMap<K, MutableList<V>>.appendToMultiMap(key: K, value: V) {
    if (containsKey(key)) {
        get(key)?.add(value)
    } else {
        put(key, mutableListOf(value))
    }
}

/**
 * Checks the storage permission and reports the result to [actionOnFinish].
 *
 * @param actionOnFinish Function that will be run after permission check was completed
 *                       Invoked with boolean argument indicating whether the permission
 *                       has been granted or not.
 */
inline fun Activity.requestStoragePermission(crossinline actionOnFinish: (Boolean) -> Unit) {
    // Dexter runs the permission check asynchronously and calls actionOnFinish once, with true if
    // storage write access is granted and false if it is denied.
    Dexter
        .withContext(this)
        .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .withListener(object : PermissionListener {
            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                actionOnFinish.invoke(false)
            }

            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                actionOnFinish.invoke(true)
            }

            override fun onPermissionRationaleShouldBeShown(
                request: PermissionRequest?,
                token: PermissionToken?
            ) {
                // No custom rationale is shown; the request simply continues, so the system dialog
                // is displayed again.
                token?.continuePermissionRequest()
            }
        })
        .check()
}

fun <T> Collection<T>.containsSameElements(other: Collection<T>): Boolean {
    // The check runs containsAll in both directions, so duplicates and order are ignored: [1,1,2]
    // and [1,2,2] compare as equal.
    return this.containsAll(other) && other.containsAll(this)
}

fun Activity.finishWithResultCode(resultCode: Int) {
    // The result must be set before finish so that the caller receives it.
    setResult(resultCode)
    finish()
}

fun Activity.finishWithResultIntent(resultCode: Int, data: Intent) {
    setResult(resultCode, data)
    finish()
}

inline fun JSONArray.forEachJsonString(predicate: (String) -> Unit) {
    val size = length()

    // Without this guard, the do-while loop would call getString(0) on an empty array and throw.
    if (size > 0) {
        var index = 0
        do {
            predicate(getString(index))
        } while (++index < size)
    }
}

fun hasLoudnessEnhancerEffect(): Boolean {
    try {
        // Any Throwable raised while querying the device's audio effects is logged and treated as
        // false.
        Equalizer.queryEffects().forEach { effect ->
            if (effect.type == AudioEffect.EFFECT_TYPE_LOUDNESS_ENHANCER) {
                return true
            }
        }
    } catch (e: Throwable) {
        println("has loudness enhancer error: $e")
    }
    return false
}

fun Activity.openDeeplink(url: String) {
    val destinationParameters = DestinationParameters()
    destinationParameters.initializeWithUrl(url)
    // If createIntent returns null, nothing is started.
    DeeplinkHandler.createIntent(
        this,
        destinationParameters,
        MainActivity.getStartIntent(this)
    )?.let { startActivity(it) }
}

/**
 * Follows the same steps as openDeeplink: it builds DestinationParameters from the URL and starts
 * the intent only when one is returned.
 */
fun Activity.openDeeplinkUrl(url: String) {
    val parameters = DestinationParameters()
    parameters.initializeWithUrl(url)

    val intent = DeeplinkHandler.createIntent(this, parameters, MainActivity.getStartIntent(this))
    intent?.let {
        startActivity(it)
    }
}

fun Activity.openUrlInWebViewOrBrowser(
    url: String,
    openInWebView: Boolean = false,
    inAppWebViewScreenTitle: String? = "",
    subtitle: String? = null,
    requestCode: Int? = null,
    fragment: Fragment? = null
) {
    // Only the web view paths use urlToOpen; the external browser intent always receives the raw
    // url.
    val urlToOpen = if (subtitle.isNullOrEmpty()) {
        url
    } else {
        UrlUtil.prepareUrl(url)
    }

    if (openInWebView) {
        val intent = WebViewActivity.createIntent(this, urlToOpen, inAppWebViewScreenTitle, subtitle)

        // With a requestCode, the result goes back to the fragment if one is given, otherwise to
        // this activity; without a requestCode, no result is returned.
        if (requestCode != null) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                startActivityForResult(intent, requestCode)
            }
        } else {
            startActivity(intent)
        }
    } else {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // When no browser handles ACTION_VIEW, the method retries in the web view, but without
            // requestCode or fragment, so that retry returns no result.
            openUrlInWebViewOrBrowser(urlToOpen, true, inAppWebViewScreenTitle, subtitle)
        }
    }
}

fun FragmentActivity.openUrlOrShowDialog(
    url: String,
    openInWebView: Boolean = false,
    inAppWebViewScreenTitle: String = "",
    subtitle: String? = null,
    requestCode: Int? = null,
    fragment: Fragment? = null
) {
    if (openInWebView) {
        openUrlInWebViewOrBrowser(url, true, inAppWebViewScreenTitle, subtitle, requestCode, fragment)
    } else {
        // Outside the web view case, a confirmation dialog is shown instead of opening the URL
        // directly.
        ConfirmDialog.newConfirmBrowserOpeningInstance(this, url, subtitle).show(supportFragmentManager, "WEBVIEW_DIALOG")
    }
}

fun <R : Collection<T>, T> R?.nullIfEmpty(): R? {
    // A null collection stays null, an empty one becomes null, and a non-empty one is returned
    // unchanged.
    if (this != null && this.isEmpty()) {
        return null
    }
    return this
}

fun DateTime.formatRegistrationDate(context: Context): String {
    // The value counts calendar days between local dates, not 24-hour spans: 23:50 yesterday
    // counted at 00:10 today gives 1. A future date gives a negative count and falls through to
    // the numeric pattern.
    val daysFromNow = Days.daysBetween(LocalDate(this), LocalDate.now()).days
    val dateString = when (daysFromNow) {
         0 -> context.getString(R.string.subscription_device_register_today_suffix)
         1 -> context.getString(R.string.subscription_device_register_yesterday_suffix)
        in 2..7-> context.getString(
                R.string.subscription_device_register_days_ago_suffix,
                daysFromNow
            )
        else -> DateTimeFormat.forPattern("dd.MM.yyyy").print(this)
    }
    return dateString
}

fun Activity.startIntentSenderOrFallback(intent: Intent, requestCode: Int) {
    try {
        // FLAG_IMMUTABLE is required on newer Android versions. With request code 0 and
        // FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent and only replace its extras.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        startIntentSenderForResult(pendingIntent.intentSender, requestCode, null, 0, 0, 0)
    } catch (e: IntentSender.SendIntentException) {
        e.printStackTrace()
        // If sending fails, the intent is started directly and no result is delivered.
        startActivity(intent)
    }
}

fun Double.roundToDecimalPlaces(places: Int): Double {
    // Example: 1.2345 with 2 places gives 10^2 = 100, then 123.45 rounds to 123, and 123 / 100 =
    // 1.23.
    val pow = 10.0.pow(places.toDouble())
    return Math.round(this * pow) / pow
}

fun Float.roundFloatToScale(scale: Int): Float {
    // Going through toString rounds the printed decimal rather than the binary value, so 2.345f
    // becomes 2.34 under HALF_EVEN. NaN or infinity makes BigDecimal throw NumberFormatException.
    return BigDecimal(toString()).setScale(scale, RoundingMode.HALF_EVEN).toFloat()
}

fun Activity.setTransparentSystemBars() {
    window.let {
        // These layout flags let content draw behind the now transparent status bar, while the
        // navigation bar is painted black.
        it.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        it.navigationBarColor = Color.BLACK
        it.statusBarColor = Color.TRANSPARENT
    }
}

fun Activity.shareImage(imageUri: Uri, text: String?, shareDestination: ShareDestination) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"

        putExtra(Intent.EXTRA_STREAM, imageUri)

        // Text is attached only when it is non-empty; the image stream is always attached.
        if (!text.isNullOrEmpty()) {
            putExtra(Intent.EXTRA_TEXT, text)
        }
    }

    startActivity(intent.createShareIntent(shareDestination, getString(R.string.menu_option_share), this))
}

inline fun <T> Iterable<T>.sumOfLongs(selector: (T) -> Long): Long {
    // An empty iterable gives 0, and a total beyond Long's range wraps around without an error.
    var sum = 0L
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

/**
 * Only the hour and minute change, so seconds and milliseconds are kept: 10:15:30.500 becomes
 * 23:59:30.500.
 */
fun DateTime.withEndOfDay(): DateTime = this.withHourOfDay(23).withMinuteOfHour(59)
