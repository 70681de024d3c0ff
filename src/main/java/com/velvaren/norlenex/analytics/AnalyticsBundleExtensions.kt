package com.velvaren.norlenex.analytics

import android.content.Context
import android.os.Bundle

private const val TYPE_SAMPLE = "sample"
private const val TYPE_FULL = "full"

/**
 * The label sent for a book opened as a free sample or as the full book.
 */
fun getTypeLabel(isSample: Boolean, context: Context): String = if (isSample) TYPE_SAMPLE else TYPE_FULL

/**
 * Puts the sample/full label under the type key that reader events use.
 */
fun Bundle.putTypeLabel(isSample: Boolean, context: Context): Bundle {
    // The key is a string resource, not a constant.
    putStringParam(context.getString(R.string.A6), getTypeLabel(isSample, context))
    return this
}

fun Bundle.putStringParam(key: String, value: String): Bundle {
    putString(key, value)
    return this
}

/**
 * A null value leaves the key out.
 */
fun Bundle.putOptionalInt(key: String, value: Int?): Bundle {
    // putInt keeps the number typed; putAnalyticsParam would send it as text.
    value?.let { putInt(key, it) }
    return this
}

/**
 * Any value is sent as its text; null leaves the key out.
 */
fun Bundle.putAnalyticsParam(key: String, value: Any?): Bundle {
    // A Boolean is sent as "true" or "false", the number 3 as "3".
    value?.let { putString(key, it.toString()) }
    return this
}
