package com.velvaren.empikapp.ui.info.model

/**
 * Texts of an info sheet; a null text hides its view, a null close text keeps the layout's label.
 */
data class InfoViewState(
    val title: String? = null,
    val infoText: String? = null,
    val centerText: Boolean = false,
    val closeText: String? = null,
    val secondaryText: String? = null,
    val secondaryTextBackground: Long? = null,
)
