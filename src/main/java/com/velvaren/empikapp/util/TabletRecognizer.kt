/*
 * Treats a device as a tablet when its smallest screen width is 600dp or more; for example, 411
 * gives false.
 */
package com.velvaren.empikapp.util

import android.content.Context

class TabletRecognizer(private val context: Context) {
    fun isTablet(): Boolean {
        val configuration = context.resources.configuration
        return configuration?.smallestScreenWidthDp?.let {
            it >= 600
        } ?: false
    }
}
