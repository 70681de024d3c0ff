/*
 * Builds a view intent that opens a fixed page in the installed Facebook app. It picks the
 * deep-link form from the app's version code and returns null when the app is not installed.
 */
package com.velvaren.empikapp.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

private var pageUrl: String = "https://www.facebook.com/ExampleReads/"
private var pageName: String = "ExampleReads"

fun createFacebookIntent(context: Context): Intent? {
    val facebookUrl = resolveFacebookUrl(context)
    return if (facebookUrl == null) {
        null
    } else {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(facebookUrl)
        }
    }
}

fun getPageUrl(): String {
    return pageUrl
}

private fun resolveFacebookUrl(context: Context): String? {
    try {
        val versionCode = getFacebookVersionCode(context)
        return if (versionCode >= 3002850) "fb://facewebmodal/f?href=$pageUrl"
        else "fb://page/$pageName"
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return null
}

private fun getFacebookVersionCode(context: Context): Int {
    @Suppress("DEPRECATION")
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // longVersionCode is a Long from API 28 on, and toInt keeps only its low 32 bits.
        context.packageManager.getPackageInfo("com.facebook.katana", 0).longVersionCode.toInt()
    } else {
        context.packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
    }
}
