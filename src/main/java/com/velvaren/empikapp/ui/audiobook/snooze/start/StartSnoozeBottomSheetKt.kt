/*
 * Fixed bounds for the sheet's hour (0–23) and minute (0–59) pickers.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.start

internal const val VIEW_MAX_MINUTES = 59

internal const val VIEW_MIN_MINUTES = 0

internal const val VIEW_MAX_HOURS = 23

internal const val VIEW_MIN_HOURS = 0
