package com.velvaren.empikapp.ui.library.bookoptions

import androidx.annotation.DrawableRes

/**
 * One action of the book options sheet; canLaunch shows an arrow for actions that open a screen.
 */
data class LibraryBookOption(
    @DrawableRes val icon: Int,
    val title: String,
    val canLaunch: Boolean,
    val action: () -> Unit
)
