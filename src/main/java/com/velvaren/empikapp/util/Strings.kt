/*
 * Shared string helpers and defaults; the JvmName makes Java callers see them on StringsKt.
 */
@file:JvmName("StringsKt")

package com.velvaren.empikapp.util

import androidx.core.text.HtmlCompat
import org.joda.time.DateTime

const val EMPTY = ""

fun emptyString(): String = EMPTY
fun defaultString(): String = EMPTY
fun defaultText(): String = EMPTY
fun emptyText(): String = EMPTY
fun emptyToken(): String = EMPTY
fun unknownText(): String = EMPTY
fun defaultRulesText(): String = EMPTY
fun defaultRawSource(): String = EMPTY
fun defaultChapterTitle(): String = EMPTY
fun defaultReCaptchaToken(): String = EMPTY
fun defaultSubscriptionTitle(): String = EMPTY
fun getDefaultAuthor(): String = EMPTY
fun defaultSeparator(): String = ", "

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
/**
 * Null and empty both fall back to default.
 */
fun String?.withDefaultMessage(default: String): String = if (isNullOrEmpty()) default else this
/**
 * Trims both ends; null stays null.
 */
fun String?.normalizeText(): String? = this?.trim()
fun String.toPlainText(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
/**
 * Text that Joda's DateTime.parse rejects gives null instead of throwing.
 */
fun String.toDateTime(): DateTime? = runCatching { DateTime.parse(this) }.getOrNull()
/**
 * Only "true", in any letter case, gives true; null gives false.
 */
fun String?.parseLoginFlag(): Boolean = this?.toBoolean() ?: false

/**
 * The path of a URL without host and query, used to look up per-endpoint retry limits.
 */
fun String.extractEndpoint(): String = substringAfter("://").substringAfter('/').substringBefore('?')
