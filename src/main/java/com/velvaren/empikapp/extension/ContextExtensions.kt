/*
 * Android helpers on Context, Activity, Window and WebView: inflating, reading dimensions and
 * colours, colouring system bars, building intents, sharing, and checking permissions by API
 * level. Many functions are other names for one implementation, chiefly dimenPixelSize and
 * setWindowColors, and give the same result. The permission helpers only read state and never
 * prompt the user.
 */
package com.velvaren.empikapp.extension

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velvaren.empikapp.util.TabletRecognizer
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.empikapp.util.sharing.createShareIntent

// Inflating

val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)
val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)
/**
 * Builds a plain spacer View in code, full width, with the given height in pixels.
 */
fun Context.inflateView(height: Int): View =
    View(this).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height) }

// Dimensions and colours

fun Context.dimenPixelSize(@DimenRes dimen: Int): Int = resources.getDimensionPixelSize(dimen)
/**
 * Needed because this top-level function and the Context extension above both compile to a static
 * method taking a Context and an int in the same class, which would clash on the JVM.
 */
@JvmName("dimenPixelSizeOf")
fun dimenPixelSize(context: Context, @DimenRes dimen: Int): Int = context.dimenPixelSize(dimen)
/**
 * Like every dimension helper after it, forwards to dimenPixelSize. getDimensionPixelSize rounds
 * to whole pixels and makes a non-zero size at least 1 pixel.
 */
fun Context.getDimensionPixelSize(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun Context.getDimenPixels(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun Context.getDimenPixelSize(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun Context.getDimension(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun Context.getDimensionFromView(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun Context.getDimenInPx(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun Context.convertDimenToPx(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun Context.dimensionInPixels(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun Context.dimenToPixels(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun Context.dimenPx(@DimenRes dimen: Int): Int = dimenPixelSize(dimen)
fun dimenToPx(context: Context, @DimenRes dimen: Int): Int = context.dimenPixelSize(dimen)
fun dimenPixels(context: Context, @DimenRes dimen: Int): Int = context.dimenPixelSize(dimen)
fun LayoutInflater.getDimenPixels(@DimenRes dimen: Int): Int = context.dimenPixelSize(dimen)
fun LayoutInflater.dimensionPixelSize(@DimenRes dimen: Int): Int = context.dimenPixelSize(dimen)
fun getDimenSize(inflater: LayoutInflater, @DimenRes dimen: Int): Int = inflater.context.dimenPixelSize(dimen)
/**
 * Width in pixels from the current display metrics, which changes with orientation.
 */
fun Resources.getScreenWidth(): Int = displayMetrics.widthPixels
fun Resources.screenWidthPx(): Int = displayMetrics.widthPixels
/**
 * ContextCompat.getColor resolves theme-dependent colours through the context's theme on API 23
 * and above.
 */
fun Context.getColorCompat(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)
fun Context.isTablet(): Boolean = TabletRecognizer(this).isTablet()

// Windows and system bars

fun Window.setWindowColors(@ColorRes statusColorId: Int, @ColorRes navBarColorId: Int, withDarkIcons: Boolean) {
    statusBarColor = ContextCompat.getColor(context, statusColorId)
    navigationBarColor = ContextCompat.getColor(context, navBarColorId)
    // withDarkIcons true sets the light appearance on both bars, which draws dark icons for a
    // light background; false gives light icons.
    WindowInsetsControllerCompat(this, decorView).run {
        isAppearanceLightStatusBars = withDarkIcons
        isAppearanceLightNavigationBars = withDarkIcons
    }
}
fun Window.setSystemBarsColors(@ColorRes colorStatusId: Int, @ColorRes colorNavigationId: Int, setAppearanceDarkIcons: Boolean) =
    setWindowColors(colorStatusId, colorNavigationId, setAppearanceDarkIcons)
fun Window.setSystemBarsColor(@ColorRes statusColorId: Int, @ColorRes navBarColorId: Int, withDarkIcons: Boolean) =
    setWindowColors(statusColorId, navBarColorId, withDarkIcons)
/**
 * Sets only the status bar colour, and leaves icon appearance and the navigation bar untouched.
 */
fun Activity.setStatusBarColor(@ColorRes color: Int) { window.statusBarColor = ContextCompat.getColor(this, color) }
/**
 * FLAG_KEEP_SCREEN_ON holds only while this window is visible.
 */
fun keepScreenOn(window: Window, keepOn: Boolean) =
    if (keepOn) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
@Suppress("SetJavaScriptEnabled")
fun WebView.enableJavaScript() { settings.javaScriptEnabled = true }
/**
 * Enables JavaScript and DOM storage together.
 */
fun WebView.setupWebViewSettings() { enableJavaScript(); settings.domStorageEnabled = true }

// Intents that reopen the current screen, for retry placeholders

fun Activity.getActivityIntent(): Intent = intent
/**
 * These return the Intent the activity holds now: the one that started it, unless setIntent
 * replaced it.
 */
fun Activity.activityIntent(): Intent = intent
fun Activity.placeholderIntent(): Intent = intent
fun Activity.reloadIntent(): Intent = intent
/**
 * Falls back to an empty Intent when the activity holds none.
 */
fun Activity.safeIntent(): Intent = intent ?: Intent()
fun Activity.createErrorIntent(): Intent = intent
fun Activity.createNoInternetIntent(): Intent = intent
fun createNoConnectionIntent(activity: Activity): Intent = activity.intent
/**
 * Null when the fragment is not attached and so has no context; otherwise the wireless settings
 * intent.
 */
fun Fragment.createPlaceholderIntent(): Intent? = context?.let(::getSettingsIntent)
/**
 * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an activity.
 */
fun getSettingsIntent(context: Context): Intent =
    Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

// Starting and sharing

fun Activity.startActivityWithDynamicFeatureFallback(intent: Intent, requestCode: Int) =
    @Suppress("DEPRECATION") startActivityForResult(intent, requestCode)
/**
 * createShareIntent builds the intent, which is started straight away.
 */
fun Activity.shareFile(uri: Uri, shareDestination: ShareDestination) =
    startActivity(createShareIntent(uri, shareDestination))
fun Activity.shareWith(uri: Uri, shareDestination: ShareDestination) = shareFile(uri, shareDestination)
fun Activity.shareToStory(uri: Uri, appId: String, onFailure: () -> Unit) {
    // Sends the image to a stories share action with the given app id.
    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content uri. If no installed
    // app handles the action, the ActivityNotFoundException is caught and onFailure runs instead.
    val intent = Intent("com.facebook.stories.ADD_TO_STORY")
        .setDataAndType(uri, "image/*")
        .putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        onFailure()
    }
}

// Permissions

fun Context.isBluetoothPermissionGranted(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED

/**
 * Tells whether the notification permission still has to be asked for; below Android 13 it never
 * has.
 */
fun FragmentActivity.requestNotificationPermission(onResult: (shouldShow: Boolean) -> Unit) = onResult(
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
)

/**
 * NotificationChannel exists from API 26, hence the guard. The channel shows no badge and plays no
 * sound, and the sound setting counts only if it is made before the channel is registered with
 * NotificationManager.
 */
fun setupPlaybackChannel(channel: NotificationChannel) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        channel.setShowBadge(false)
        channel.setSound(null, null)
    }
}
