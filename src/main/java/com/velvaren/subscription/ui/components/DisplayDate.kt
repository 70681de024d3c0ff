package com.velvaren.subscription.ui.components

import com.velvaren.empikapp.util.Formatter

/**
 * A date from the server (epoch milliseconds as text) as the app shows dates; other text as is.
 */
fun String.toDisplayDate(): String = Formatter.formatDate(this)
