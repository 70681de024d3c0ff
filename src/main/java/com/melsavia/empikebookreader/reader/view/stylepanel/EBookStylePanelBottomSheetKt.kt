/*
 * Bundle keys that newInstance writes the panel's arguments under and the panel reads them back
 * with.
 */
package com.melsavia.empikebookreader.reader.view.stylepanel

internal const val FULL_SCREEN = "FULL_SCREEN"
internal const val NOTIFY_OBSERVER = "NOTIFY_OBSERVER"
internal const val STYLE_MODEL = "STYLE_MODEL"
