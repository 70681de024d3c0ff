/*
 * Turns HTML strings into styled Spanned text in legacy mode, and a null string gives empty text.
 */
package com.velvaren.norlenex.design.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun String?.htmlToSpanned(): Spanned = HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

fun String.fromHtml(): Spanned = htmlToSpanned()

fun String.toHtml(): Spanned = htmlToSpanned()
