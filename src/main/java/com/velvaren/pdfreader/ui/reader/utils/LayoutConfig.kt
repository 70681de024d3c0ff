package com.velvaren.pdfreader.ui.reader.utils

import com.velvaren.pdfreader.R

/**
 * Page background colours (color resource ids) of the two reading layouts.
 */
object LayoutConfig {
    fun defaultLayout(): Int = R.color.white

    /**
     * Black matches white pages once their colours are inverted.
     */
    fun colorInversionLayout(): Int = R.color.black
}
