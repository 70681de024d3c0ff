/*
 * Extension helpers for Android screens and plain values. Activity helpers open links, launch
 * intents for a result, finish with a result and rebuild a fragment's view. Other helpers group
 * values into list-valued maps, compare collections, read JSON string arrays, check for an audio
 * effect, and round or sum numbers. When no external app can open a link, openUrl calls itself
 * again with the in-app web view.
 */
package com.velvaren.empikapp.extension

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.media.audiofx.AudioEffect
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ui.common.BaseStarter
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.util.UrlUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow
import kotlin.math.roundToLong
import org.json.JSONArray

/**
 * Appends the value to the key's list and creates a mutable list on first use. An existing list
 * only grows when it is really a MutableList; otherwise the call changes nothing.
 */
fun <K, V> MutableMap<K, List<V>>.addToMultiMap(key: K, value: V) {
    if (containsKey(key)) {
        (this[key] as? MutableList)?.add(value)
    } else {
        this[key] = mutableListOf(value)
    }
}

/**
 * Checks containment both ways, so order and counts are ignored: [1, 1, 2] and [2, 1] count as
 * equal.
 */
infix fun <T> Collection<T>.haveSameElements(other: Collection<T>): Boolean =
    containsAll(other) && other.containsAll(this)

fun Activity.runIfHuaweiDevice(
    huaweiDeviceBlock: (Any?) -> (Unit),
    otherDevicesBlock: () -> (Unit)
) {
    if (isHuaweiDevice()) huaweiDeviceBlock(getHuaweiServices())
    else otherDevicesBlock()
}

fun Activity.setResultAndFinish(resultCode: Int) {
    setResult(resultCode)
    finish()
}

fun Activity.setResultWithDataAndFinish(resultCode: Int, data: Intent) {
    setResult(resultCode, data)
    finish()
}

fun JSONArray.forEachString(predicate: (String) -> Unit) {
    repeat(length()) { predicate(getString(it)) }
}

/**
 * Any Throwable from the effect query is printed and reported as false.
 */
fun hasLoudnessEnhancer() = try {
    AudioEffect.queryEffects().any { it.type == AudioEffect.EFFECT_TYPE_LOUDNESS_ENHANCER }
} catch (e: Throwable) {
    println("has loudness enhancer error: $e")
    false
}

fun Activity.openUrl(
    url: String,
    inAppWebView: Boolean = false,
    inAppWebViewScreenTitle: String = "",
    browserTitle: String? = null,
    starter: BaseStarter? = null
) {
    // The decoded URL only reaches the in-app web view and the fallback. The external browser
    // always gets url as given.
    val decodedUrl = if (!browserTitle.isNullOrEmpty()) UrlUtil.decodeUrl(url) else url
    if (inAppWebView) {
        WebViewActivity.newIntent(this, decodedUrl, inAppWebViewScreenTitle, browserTitle).let { intent ->
            if (starter != null) starter.launch(intent) else startActivity(intent)
        }
    } else {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // Calls itself with the in-app web view when no app handles the link. The starter is
            // not passed on, so this path uses startActivity.
            openUrl(
                url = decodedUrl,
                inAppWebView = true,
                inAppWebViewScreenTitle = inAppWebViewScreenTitle,
                browserTitle = browserTitle
            )
        }
    }
}

/**
 * Commits a detach and then an attach, in that order, so the fragment destroys and rebuilds its
 * view.
 */
fun FragmentActivity.reattachFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().detach(fragment).commit()
    supportFragmentManager.beginTransaction().attach(fragment).commit()
}

fun Activity.launchAsIntentSender(
    intent: Intent,
    act: ActivityResultLauncher<IntentSenderRequest>
) {
    // Wraps the intent in a PendingIntent with request code 0 so the launcher can deliver a
    // result. If sending fails, the intent is started directly and no result comes back.
    try {
        act.launch(
            IntentSenderRequest.Builder(
                PendingIntent.getActivity(
                    applicationContext,
                    0,
                    intent,
                    getPendingIntentFlags()
                ).intentSender
            )
                .build()
        )
    } catch (e: IntentSender.SendIntentException) {
        e.printStackTrace()
        startActivity(intent)
    }
}

/**
 * Scales, rounds and scales back: 3.14159 with 2 decimals gives 314.159, then 314, then 3.14.
 */
fun Double.roundToDecimals(decimals: Int): Double {
    val multiplier = 10.0.pow(decimals)
    return (this * multiplier).roundToLong() / multiplier
}

/**
 * Rounds the float's decimal text with half-even ties: 2.345f to 2 decimals gives 2.34.
 */
fun Float.roundFloatToDecimals(decimals: Int): Float {
    return BigDecimal(this.toString()).setScale(decimals, RoundingMode.HALF_EVEN).toFloat()
}

/**
 * toLong truncates fractions, so 1.9 adds 1, and the Long sum wraps on overflow.
 */
inline fun <T> Iterable<T>.sumOfLongs(selector: (T) -> Number): Long {
    var sum = 0L
    for (element in this) {
        sum += selector(element).toLong()
    }
    return sum
}
