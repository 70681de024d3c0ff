/*
 * Small extensions and top-level helpers: string checks and conversions, number and list helpers,
 * analytics Bundle setters, and a Room builder hook. Several are second names or second call forms
 * of one function and forward without changing the result. The number and Boolean Bundle setters
 * skip a null value and leave the key absent, while putStringValue and putParam store null.
 */
package com.velvaren.empikapp.extension

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.room.RoomDatabase
import com.bumptech.glide.RequestManager
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.google.gson.Gson
import java.util.Date
import java.util.concurrent.TimeUnit

// Exhaustive when

/**
 * Makes a when a used expression, so a missing branch fails to compile.
 */
val <T> T.exhaustive: T get() = this
/**
 * Function form of exhaustive, for call sites that use parentheses.
 */
fun <T> T.exhaustive(): T = this
/**
 * Discards any value and gives Unit, for example to end an expression-bodied function as a
 * statement.
 */
fun <T> T.consume() = Unit

// Strings

fun String?.isValidEmail(): Boolean = !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
/**
 * A null string counts as length 0, so for null hasMinLength(0) is true and hasMinLength(1) is
 * false.
 */
fun String?.hasMinLength(length: Int): Boolean = (this?.length ?: 0) >= length
/**
 * Blank means empty or whitespace only, so a string of spaces becomes null.
 */
fun String?.validOrNull(): String? = takeUnless { it.isNullOrBlank() }
fun String.Companion.getEmpty(): String = ""
fun String?.fromHtml(): Spanned = HtmlCompat.fromHtml(orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
fun String.toSpanned(): Spanned = fromHtml()
fun String.formatHtml(): Spanned = fromHtml()
/**
 * Adds the leading # when it is missing: FF0000 becomes #FF0000. Color.parseColor throws
 * IllegalArgumentException for text it cannot parse.
 */
fun String.toColorInt(): Int = Color.parseColor(if (startsWith("#")) this else "#$this")
fun String?.toDisplayName(resources: Resources): String = orEmpty()
fun String?.localize(resources: Resources): String = orEmpty()
fun StringBuilder.appendNewLines(count: Int): StringBuilder = apply { repeat(count) { append('\n') } }
/**
 * Null or empty input gives null without calling Gson. Any exception from parsing is caught and
 * also gives null, so bad JSON and no JSON look the same to the caller.
 */
fun <T> String?.fromJson(gson: Gson, clazz: Class<T>): T? =
    if (isNullOrEmpty()) null else runCatching { gson.fromJson(this, clazz) }.getOrNull()
fun <T> String?.parseJson(gson: Gson, clazz: Class<T>): T? = fromJson(gson, clazz)
fun String.parseDate(format: String = "dd.MM.yyyy"): Date? = parseDate(this, format)
fun String.normalizeSelectedText(): String = trim()
fun Long.formatLongDate(): String = formatLongDate(this)
fun Int.isResultOk(): Boolean = isResultOk(this)

// The other call form of extensions that some callers use

fun getLayoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)
fun shareText(context: Context, text: String, shareDestination: ShareDestination) = context.shareText(text, shareDestination)
fun Context?.withRequestManager(action: (RequestManager) -> Unit) = withRequestManager(this) { action(this) }
fun copyToClipboard(context: Context, label: String, text: String) = context.copyToClipboard(label, text)

// Huawei devices lay the reader's bars out under the notch, by the status bar's top inset.

internal fun isHuaweiDevice(): Boolean = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
/**
 * Gives the status bar's top inset in pixels. It is null when the decor view has no window insets
 * yet, such as before it is attached.
 */
internal fun Activity.getHuaweiServices(): Any? =
    ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top

// Numbers and collections

fun msToSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
/**
 * Widens to Long before multiplying so large sizes do not overflow Int: 2048 gives 2147483648,
 * which is past Int.MAX_VALUE.
 */
fun Int.megabytesToBytes(): Long = toLong() * 1024 * 1024
/**
 * Integer division truncates: 1572864 bytes gives 1.
 */
fun bytesToMegabytes(bytes: Long): Long = bytes / (1024 * 1024)
fun <T> List<T>.secondOrNull(): T? = getOrNull(1)
fun <T> Iterable<T>.excluding(other: Collection<T>): List<T> = filterNot { it in other }
/**
 * Clamps both ends instead of throwing. With 5 items, from -2 and to 10 give all 5 items, while
 * from 4 and to 2 give an empty list because the end is raised to the start. The result is a view
 * over list, not a copy.
 */
fun <T> safeSubList(list: List<T>, from: Int, to: Int): List<T> {
    val start = from.coerceIn(0, list.size)
    return list.subList(start, to.coerceIn(start, list.size))
}

// Analytics bundles

fun Bundle.putStringValue(key: String, value: String?): Bundle = apply { putString(key, value) }
fun Bundle.putIntValue(key: String, value: Int?): Bundle = apply { value?.let { putInt(key, it) } }
fun Bundle.putLongValue(key: String, value: Long?): Bundle = apply { value?.let { putLong(key, it) } }
/**
 * Unlike the setters around it this returns Unit, as does putNullableInt, so neither can be
 * chained.
 */
fun Bundle.putFloatValue(key: String, value: Float?) { value?.let { putFloat(key, it) } }
fun Bundle.putBooleanValue(key: String, value: Boolean?): Bundle = apply { value?.let { putBoolean(key, it) } }
/**
 * Stores the flag as the text true or false rather than as a Boolean.
 */
fun Bundle.putBooleanFlag(key: String, value: Boolean) = putString(key, value.toString())
fun Bundle.putNullableInt(key: String, value: Int?) { value?.let { putInt(key, it) } }
fun putParam(bundle: Bundle, key: String, value: String?) = bundle.putString(key, value)
fun toAnalyticsValue(value: Boolean, context: Context): String = value.toString()
fun Boolean.reviewDecisionValue(context: Context): String = toString()

// Database

fun <T : RoomDatabase> RoomDatabase.Builder<T>.configureDatabase(isConnected: Boolean, name: String): RoomDatabase.Builder<T> =
    fallbackToDestructiveMigration()

/**
 * Common setup of a custom view once its content is inflated.
 */
fun setupView(view: View) {
    // A clickable view consumes the touches it receives, so they do not reach views beneath it.
    view.isClickable = true
}

/**
 * Runs the block and logs instead of throwing.
 */
inline fun runSafely(block: () -> Unit) = com.velvaren.empikapp.util.runSafely(block)
