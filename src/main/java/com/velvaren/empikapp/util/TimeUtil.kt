package com.velvaren.empikapp.util

import java.util.Calendar
import java.util.concurrent.TimeUnit

object TimeUtil {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
    /**
     * Zero-based: January is 0.
     */
    fun currentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH)
    /**
     * e.g. 2 h and 5 min give 7500000 ms.
     */
    fun toMillis(hours: Int, minutes: Int): Long = TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(minutes.toLong())
    fun hoursOf(millis: Long): Long = TimeUnit.MILLISECONDS.toHours(millis)
    /**
     * Minutes past the hour only, e.g. 5400000 ms gives 30, while hoursOf gives 1.
     */
    fun minutesOf(millis: Long): Long = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    /**
     * Cuts off to whole seconds.
     */
    fun convertTime(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
    /**
     * Always in HH:MM:SS form.
     */
    fun formatMillis(millis: Long): String = Formatter.formatTime(millis)

    /**
     * True when [hour] lies in [from, to), the range wrapping past midnight when from > to; all three
     * are times of the day in milliseconds.
     */
    fun isInTimeRangeByTimeOfTheDay(hour: Long, from: Long, to: Long): Boolean =
        if (from <= to) hour in from until to else hour >= from || hour < to
}
