/*
 * Extension functions for Android views, contexts, intents, bundles and collections. Listener
 * helpers wrap Kotlin lambdas in platform listeners. The share and email helpers build a base
 * intent, pass it to buildShareIntent, and start the result. Several intent helpers read an extra
 * and then remove it, so a later read of the same intent finds nothing. No state is shared between
 * functions except what a listener closure captures, such as the collapse flag in
 * setOnCollapseListener.
 */
package com.velvaren.empikapp.extension

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.sharing.buildShareIntent
import com.velvaren.empikapp.view.common.AntiSpamClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.melsavia.norlenex.core.R
import io.reactivex.rxjava3.core.Observable
import java.io.File

fun CompoundButton.setOnCheckedChanged(action: (CompoundButton, Boolean) -> Unit) {
    this.setOnCheckedChangeListener { button, isChecked -> action(button, isChecked) }
}

fun View.setOnClickAction(action: (view: View) -> Unit) {
    this.setOnClickListener { view -> action(view) }
}

fun View.setOnTouchAction(action: (view: View, motionEvent: MotionEvent) -> Boolean) {
    this.setOnTouchListener { view, motionEvent -> action(view, motionEvent) }
}

/**
 * Runs action only for the key-up event of a press, so the key-down event is ignored.
 */
fun KeyEvent.onKeyUp(action: () -> Unit) {
    if (this.action == KeyEvent.ACTION_UP) action()
}

/**
 * Sets the same listener on every view the Group references, found by id under the root view. Each
 * referenced id must exist there, because the lookup result is used without a null check.
 */
fun Group.setOnGroupClick(listener: (view: View) -> Unit) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener { view -> listener(view) }
    }
}

fun View.setOnClickAntiSpam(action: (view: View) -> Unit) {
    setOnClickListener(AntiSpamClickListener { view -> action(view) })
}

/**
 * Compares the exact runtime class, so a subclass of a listed class does not match and is
 * rethrown. For example, FileNotFoundException passed with IOException::class.java is rethrown.
 * Only the first match runs action.
 */
fun Exception.handleExceptionOfType(vararg exceptionClasses: Class<*>, action: (Exception) -> Unit) {
    for (exceptionClass in exceptionClasses) {
        if (this::class.java == exceptionClass) {
            action(this)
            return
        }
    }

    // Reached when no class matched, including when the list is empty; the same exception
    // propagates with its original stack trace.
    throw this
}

// Handles only the first press of a volume key; returns true when the key was consumed
fun handleVolumeKey(
    keyHandlingEnabled: Boolean,
    keyCode: Int,
    repeatCount: Int?,
    volumeUp: () -> Unit,
    volumeDown: () -> Unit
): Boolean { return if (keyHandlingEnabled && repeatCount == 0) {
    // repeatCount == 0 is false for null, so a missing count is treated like a repeat and the key
    // is not consumed.
    when (keyCode) {
        KeyEvent.KEYCODE_VOLUME_UP -> volumeUp()
        KeyEvent.KEYCODE_VOLUME_DOWN -> volumeDown()
        else -> return false
    }
    // Reached only after one volume callback has run, which marks the key as consumed.
    true
} else false }

fun View.clearClickListener() {
    setOnClickListener(null)
}

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * Wraps a plain-text ACTION_SEND intent through buildShareIntent, with an empty chooser title, and
 * starts the result from this context.
 */
fun Context.shareText(text: String, shareDestination: ShareDestination) {
    startActivity(
        buildShareIntent(
            baseIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            },
            shareDestination = shareDestination,
            chooserTitle = "",
            context = this
        )
    )
}

/**
 * The message/rfc822 type targets mail apps. EXTRA_EMAIL expects an array of recipients, here
 * holding a single address.
 */
fun Context.sendEmail(email: String) {
    startActivity(
        buildShareIntent(
            baseIntent = Intent(Intent.ACTION_SEND).apply {
                type = "message/rfc822";
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                // Assigning flags replaces any set before, so only FLAG_ACTIVITY_NEW_TASK remains
                // on the base intent.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            },
            shareDestination = ShareDestination.ReaderMailSend,
            chooserTitle = "",
            context = this
        )
    )
}

/**
 * FLAG_IMMUTABLE exists only from API 23 (M), so it is added only there; older versions get
 * FLAG_UPDATE_CURRENT alone.
 */
fun Context.getPendingIntentFlags(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    else
        PendingIntent.FLAG_UPDATE_CURRENT
}

/**
 * Does nothing when the field is null or the input method service is unavailable; flags 0 requests
 * no special show behaviour.
 */
fun Context.showSoftKeyboard(text: EditText?) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (text != null && imm != null) {
        imm.showSoftInput(text, 0)
    }
}

fun Context.copyToClipboard(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

fun isResultOk(resultCode: Int) = resultCode == Activity.RESULT_OK

fun Uri.isFileUri() = scheme == ContentResolver.SCHEME_FILE

/**
 * Runs action on each element in iteration order. Because this function is not inline, the lambda
 * cannot return from the caller the way it can with the stdlib forEach.
 */
fun <T> Collection<T>.forEach(action: (T) -> Unit) {
    for (element in this) action(element)
}

/**
 * A missing file and a zero-byte file both give false.
 */
fun File.isNonEmptyFile() = exists() && length() > 0

/**
 * Copies each entry according to its runtime type. Nulls and values of any unlisted type, such as
 * lists or Serializable objects, are skipped silently. String is checked before CharSequence so
 * that strings go through putString.
 */
fun Bundle.putExtras(extras: Map<String, Any?>) {
    extras.forEach { entry ->
        val key = entry.key
        when (val value = entry.value) {
            is Boolean -> this.putBoolean(key, value)
            is Byte -> this.putByte(key, value)
            is Char -> this.putChar(key, value)
            is Short -> this.putShort(key, value)
            is Int -> this.putInt(key, value)
            is Long -> this.putLong(key, value)
            is Float -> this.putFloat(key, value)
            is Double -> this.putDouble(key, value)
            is String -> this.putString(key, value)
            is CharSequence -> this.putCharSequence(key, value)
            is Parcelable -> this.putParcelable(key, value)
        }
    }
}

/**
 * Leaves the bundle unchanged when value is null, and returns the same bundle so calls can be
 * chained.
 */
fun Bundle.putOptionalString(key: String, value: String?): Bundle {
    value?.let { this.putString(key, it) }
    return this
}

/**
 * Removes the extra only when it was found, changing the intent in place, so a second call with
 * the same key returns null.
 */
fun <T : Parcelable> Intent.getParcelableExtraAndRemove(key: String): T? {
    return getParcelableExtra<T>(key)?.also { removeExtra(key) }
}

/**
 * Removes the key even when the default was returned, for example when the key was absent.
 */
fun Intent.getBooleanExtraAndRemove(key: String, defaultValue: Boolean): Boolean {
    return getBooleanExtra(key, defaultValue).also { removeExtra(key) }
}

/**
 * hasExtra separates a missing key from a stored 0, which getIntExtra with default 0 cannot tell
 * apart.
 */
fun Intent.getIntExtraOrNull(key: String): Int? {
    return if (hasExtra(key)) getIntExtra(key, 0) else null
}

fun Intent.getIntExtraAndRemove(key: String): Int? {
    return getIntExtraOrNull(key)?.also { removeExtra(key) }
}

fun Intent.getStringExtraAndRemove(key: String): String? {
    return getStringExtra(key)?.also { removeExtra(key) }
}

/**
 * Walks by position from 0 to size() - 1, not by key, so values arrive in ascending key order.
 */
fun <T> SparseArray<T>.forEachValue(action: (T) -> Unit) {
    for (i in 0 until size()) {
        action(valueAt(i))
    }
}

fun TextView.setTextResource(@StringRes resId: Int) {
    text = resources.getString(resId)
}

/**
 * A null text falls back to the default snackbar message resource.
 */
fun Snackbar.setMessageOrDefault(text: String?): Snackbar {
    return setText(text ?: context.getString(R.string.snackbar_default_message))
}

/**
 * Enables JavaScript, DOM storage and file access in this WebView's settings, and switches off
 * overscroll.
 */
fun WebView.enableWebViewFeatures() {
    settings.run {
        javaScriptEnabled = true
        domStorageEnabled = true
        allowFileAccess = true
    }
    overScrollMode = View.OVER_SCROLL_NEVER
}

/**
 * commit schedules the add for later rather than running it at once, and it throws if called after
 * the fragment manager has saved its state.
 */
fun DialogFragment.showDialog(supportFragmentManager: FragmentManager, tag: String) {
    supportFragmentManager.beginTransaction().add(this, tag).commit()
}

// The last chunk also takes the remainder of the division
fun <T> List<T>.splitIntoChunks(chunksCount: Int): Observable<Pair<Int, List<T>>> {
    // Integer division: 10 items in 3 chunks gives chunkSize 3 and ranges 0..3, 3..6 and 6..10.
    // With 2 items in 3 chunks, the first two chunks are empty and the last takes both items. A
    // chunksCount of 0 throws ArithmeticException.
    val chunkSize: Int = size / chunksCount
    return Observable.fromIterable(0 until chunksCount).map { index ->
        val start: Int = index * chunkSize
        val end: Int = if (index == chunksCount - 1) {
            size
        } else {
            (index + 1) * chunkSize
        }
        // subList returns a view backed by this list, so each chunk reflects later changes to the
        // list.
        index to subList(start, end)
    }
}

/**
 * Calls block with false immediately, then again only when the collapsed state flips. The bar
 * counts as collapsed only when the offset equals minus its full height: with height 200, -200 is
 * collapsed and -199 is not.
 */
fun AppBarLayout.setOnCollapseListener(block: (isCollapsed: Boolean) -> Unit) {
    var isCollapsed = false
    block(isCollapsed)
    addOnOffsetChangedListener { appBarLayout, verticalOffset ->
        val newIsCollapsed = verticalOffset == -appBarLayout.height
        if (newIsCollapsed != isCollapsed) {
            block(newIsCollapsed)
        }
        isCollapsed = newIsCollapsed
    }
}

/**
 * Returns the removed element; on an empty list the index is -1, which throws
 * IndexOutOfBoundsException.
 */
fun <E> MutableList<E>.removeLast() = removeAt(size - 1)

fun Context.getColor(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Skips action when the context is null or is a destroyed Activity, since Glide refuses to start
 * loads for a destroyed activity. Otherwise it runs action with the RequestManager as receiver,
 * and because the function is inline, action may return from the caller.
 */
inline fun withRequestManager(context: Context?, action: RequestManager.() -> Unit) {
    if (context == null || ((context is Activity) && context.isDestroyed)) {
        return
    }
    with(Glide.with(context), action)
}
