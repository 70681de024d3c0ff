/*
 * Formats values for display: clock-style times, hour-and-minute intervals, dates and months,
 * prices, ratings, month/year expiry and file sizes.
 */
package com.velvaren.empikapp.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Display formats for times, dates, prices and sizes.
 */
object Formatter {
    enum class PlayerTimeFormat { HH_MM_SS, MM_SS }

    private const val DATE_FORMAT = "dd.MM.yyyy"

    @JvmStatic
    @JvmOverloads
    fun formatTime(time: Long, format: PlayerTimeFormat = PlayerTimeFormat.HH_MM_SS, unit: TimeUnit = TimeUnit.MILLISECONDS): String {
        // Negative times clamp to zero, and the unit conversion truncates, so 1999 ms counts as 1
        // s.
        val seconds = unit.toSeconds(time).coerceAtLeast(0)
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        // MM_SS drops the hours only below one hour: 125 s gives "02:05", but 3725 s gives
        // "01:02:05" with either format.
        return if (format == PlayerTimeFormat.HH_MM_SS || h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    @JvmStatic
    @JvmOverloads
    fun formatDuration(time: Long, format: PlayerTimeFormat = PlayerTimeFormat.HH_MM_SS, unit: TimeUnit = TimeUnit.MILLISECONDS) =
        formatTime(time, format, unit)

    @JvmStatic
    fun formatPlayerTime(time: Long, format: PlayerTimeFormat, unit: TimeUnit) = formatTime(time, format, unit)

    /**
     * Hours and minutes, e.g. "2 h 05 min".
     */
    @JvmStatic
    fun formatInterval(millis: Long): String {
        // 7,500,000 ms is 125 minutes, printed as "2 h 05 min".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis.coerceAtLeast(0))
        return String.format(Locale.US, "%d h %02d min", minutes / 60, minutes % 60)
    }

    /**
     * Takes seconds, not milliseconds: 59 gives "00:59".
     */
    @JvmStatic
    fun formatTimeLeft(seconds: Long): String = formatTime(seconds, PlayerTimeFormat.MM_SS, TimeUnit.SECONDS)

    @JvmStatic
    fun formatDate(timestamp: Long): String = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(timestamp))

    /**
     * A numeric string is read as epoch milliseconds; any other text comes back unchanged, and
     * null becomes an empty string.
     */
    @JvmStatic
    fun formatDate(date: String?): String = date?.toLongOrNull()?.let { formatDate(it) } ?: date.orEmpty()

    /**
     * LLLL is the stand-alone month name, in the first locale of the context's configuration.
     */
    @JvmStatic
    fun formatMonth(context: Context, timestamp: Long): String =
        SimpleDateFormat("LLLL yyyy", context.resources.configuration.locales[0]).format(Date(timestamp))

    /**
     * null prints as zero with two decimals, using the default locale's decimal separator.
     */
    @JvmStatic
    fun formatPrice(price: Number?): String = String.format(Locale.getDefault(), "%.2f", price?.toDouble() ?: 0.0)

    @JvmStatic
    fun formatRating(rating: Number): String = String.format(Locale.getDefault(), "%.1f", rating.toDouble())

    /**
     * Missing parts print as 00, and year % 100 keeps two digits; month 5 prints as 05.
     */
    @JvmStatic
    fun formatExpirationDate(month: Int?, year: Int?): String =
        String.format(Locale.US, "%02d/%02d", month ?: 0, (year ?: 0) % 100)

    /**
     * Binary megabytes: 1,572,864 bytes gives "1.5 MB".
     */
    @JvmStatic
    fun formatFileSize(bytes: Long?): String = String.format(Locale.getDefault(), "%.1f MB", (bytes ?: 0L) / (1024.0 * 1024.0))
}
