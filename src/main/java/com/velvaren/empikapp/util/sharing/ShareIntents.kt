/*
 * Builds share choosers that report which app the user picked. buildShareIntent wraps a send
 * intent in a chooser whose callback is a broadcast to ShareTargetReceiver carrying the
 * destination name. The receiver turns that name and the chosen component back into a call on the
 * IShareCallback registered in Koin. The three createShareIntent variants are shortcuts for an
 * existing intent, plain text and an image URI.
 */
package com.velvaren.empikapp.util.sharing

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import org.koin.java.KoinJavaComponent

private const val EXTRA_SHARE_DESTINATION = "share_destination"

/**
 * A chooser for [baseIntent]; the app the user picks is reported to [IShareCallback] through
 * [ShareTargetReceiver].
 */
fun buildShareIntent(baseIntent: Intent, shareDestination: ShareDestination, chooserTitle: String, context: Context): Intent {
    // From API 31 (S) a PendingIntent must state its mutability, and it has to be mutable so the
    // system can add the chosen component to it. FLAG_UPDATE_CURRENT replaces the extras of any
    // existing matching intent.
    val flags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
    // The destination's ordinal is the request code, so each destination gets its own
    // PendingIntent and shares of different kinds do not overwrite each other.
    val callback = PendingIntent.getBroadcast(
        context,
        shareDestination.ordinal,
        Intent(context, ShareTargetReceiver::class.java).putExtra(EXTRA_SHARE_DESTINATION, shareDestination.name),
        flags,
    )
    // The chooser sends the broadcast through this sender once the user picks an app.
    return Intent.createChooser(baseIntent, chooserTitle, callback.intentSender)
}

fun Intent.createShareIntent(shareDestination: ShareDestination, chooserTitle: String, context: Context): Intent =
    buildShareIntent(this, shareDestination, chooserTitle, context)

/**
 * The title is both the email-style subject extra and the chooser title.
 */
fun createShareIntent(text: String, shareDestination: ShareDestination, title: String, context: Context): Intent =
    buildShareIntent(
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, title),
        shareDestination,
        title,
        context,
    )

/**
 * The chooser has an empty title, and the read grant lets the receiving app open the image URI.
 */
fun Context.createShareIntent(uri: Uri, shareDestination: ShareDestination): Intent =
    buildShareIntent(
        Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
        shareDestination,
        "",
        this,
    )

/**
 * Receives the chooser's pick (declared in the manifest).
 */
class ShareTargetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val component = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT) ?: return
        // The name is turned back into the enum with valueOf; a missing extra ends the call.
        val destination = intent.getStringExtra(EXTRA_SHARE_DESTINATION)?.let { ShareDestination.valueOf(it) } ?: return
        // getOrNull means nothing is reported when no IShareCallback is registered.
        KoinJavaComponent.getOrNull<IShareCallback>(IShareCallback::class.java)?.onShare(destination, component.packageName)
    }
}
