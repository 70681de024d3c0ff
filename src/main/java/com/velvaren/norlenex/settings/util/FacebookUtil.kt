/*
 * Builds a view intent that opens a fixed Facebook page in the installed Facebook app, picking the
 * URI form from that app's version code, and returns null when the app's package cannot be found;
 * getFacebookUrl gives the plain web address of the same page.
 */
package com.velvaren.norlenex.settings.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

private var facebookUrl: String = "https://www.facebook.com/ExampleBooks/"
private var facebookPageName: String = "ExampleBooks"
/**
 * Returns null exactly when resolveFacebookUri does, that is when the package lookup throws
 * NameNotFoundException.
 */
fun createFacebookIntent(context: Context): Intent? {
    return if (resolveFacebookUri(context) != null) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(resolveFacebookUri(context))
        }
    } else null
}

fun getFacebookUrl(): String {
    return facebookUrl
}

// Returns null when the Facebook app is not installed.
private fun resolveFacebookUri(context: Context): String? {
    return try {
        // From version 3002850 on, the app opens pages through the facewebmodal scheme
        if (getFacebookVersionCode(context) >= 3002850) {
            "fb://facewebmodal/f?href=$facebookUrl"
        } else {
            "fb://page/$facebookPageName"
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

private fun getFacebookVersionCode(context: Context): Int {
    val pm = context.packageManager
    val info = pm.getPackageInfo("com.facebook.katana", 0)
    // From API 28 the long version code is narrowed to Int, keeping only its low 32 bits.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode
}
