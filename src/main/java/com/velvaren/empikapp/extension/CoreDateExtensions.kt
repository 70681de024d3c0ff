/*
 * Date helpers that compare, parse and format dates with SimpleDateFormat in the device's default
 * locale, plus a relative-day label built with Joda-Time. Each call creates its own formatter, so
 * no formatter state is shared between calls.
 */
package com.velvaren.empikapp.extension

import android.content.Context
import com.velvaren.empikapp.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

fun Date.isOnOrAfter(before: Date): Boolean = !this.before(before)

fun Date.isOnOrBefore(before: Date): Boolean = !this.after(before)

/**
 * Formats the current time and parses it back, dropping every field the pattern lacks; with the
 * default pattern the result is today at local midnight.
 */
fun currentDate(format: String = "dd.MM.yyyy"): Date? {
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.parse(sdf.format(Date()))
}

fun parseDate(date: String, format: String = "dd.MM.yyyy"): Date? {
    // Any parse failure is printed and turned into null.
    return try {
        SimpleDateFormat(format, Locale.getDefault()).parse(date)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun formatTimestamp(timestamp: Long, format: String = "dd.MM.yyyy"): String {
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    val resultDate = Date(timestamp)
    return sdf.format(resultDate)
}

fun formatDate(date: Date, format: String): String = SimpleDateFormat(format, Locale.getDefault()).format(date)

fun formatLongDate(millis: Long): String = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(millis)

fun isDifferenceGreaterThan(first: Long, second: Long, difference: Long): Boolean {
    return abs(first - second) > difference
}

internal fun DateTime.formatRelativeDate(context: Context): String {
    val date = LocalDate(this)
    val today = LocalDate.now()
    // Positive values mean the date is in the past. Future dates give negative values and fall
    // through to the full dd.MM.yyyy format.
    val days = Days.daysBetween(date, today).days
    return when {
        days == 0 -> context.getString(R.string.s9)
        days == 1 -> context.getString(R.string.t9)
        days in 2..7 -> context.getString(R.string.r9, days)
        else -> DateTimeFormat.forPattern("dd.MM.yyyy").print(this)
    }
}
